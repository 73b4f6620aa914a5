// Stand-in for HMS Core SDK's IAP result com.huawei.hms.support.api.iap.IsBillingSupportedResult.
package com.huawei.hms.support.api.iap;

import com.huawei.hms.support.api.client.Result;

public class IsBillingSupportedResult extends Result {
    private int returnCode;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }
}
