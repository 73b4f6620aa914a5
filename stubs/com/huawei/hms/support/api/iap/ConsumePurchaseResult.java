// Stand-in for HMS Core SDK's IAP result com.huawei.hms.support.api.iap.ConsumePurchaseResult.
package com.huawei.hms.support.api.iap;

import com.huawei.hms.support.api.client.Result;

public class ConsumePurchaseResult extends Result {
    private int returnCode;
    private String errMsg;
    private String consumePurchaseData;
    private String dataSignature;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getConsumePurchaseData() {
        return consumePurchaseData;
    }

    public void setConsumePurchaseData(String consumePurchaseData) {
        this.consumePurchaseData = consumePurchaseData;
    }

    public String getDataSignature() {
        return dataSignature;
    }

    public void setDataSignature(String dataSignature) {
        this.dataSignature = dataSignature;
    }
}
