/*
 * Empty options type, so the IAP client carries no configuration values.
 */
package com.huawei.hms.support.api.iap.json;

import com.huawei.hms.api.Api;

public class IapOptions implements Api.ApiOptions.Optional {
}
