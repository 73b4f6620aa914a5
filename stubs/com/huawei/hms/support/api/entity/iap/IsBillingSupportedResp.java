// Stand-in for HMS Core SDK's IAP response entity com.huawei.hms.support.api.entity.iap.IsBillingSupportedResp: read from HMS Core's JSON.
package com.huawei.hms.support.api.entity.iap;

public class IsBillingSupportedResp {
    private int returnCode;

    public int getReturnCode() {
        return returnCode;
    }
}
