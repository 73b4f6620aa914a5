// Stand-in for HMS Core SDK's client settings (common.internal.i); the stand-in route needs none.
package com.huawei.hms.common.internal;

public class i {
}
