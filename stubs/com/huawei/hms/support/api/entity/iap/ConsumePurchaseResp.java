// Stand-in for HMS Core SDK's IAP response entity com.huawei.hms.support.api.entity.iap.ConsumePurchaseResp: read from HMS Core's JSON.
package com.huawei.hms.support.api.entity.iap;

public class ConsumePurchaseResp {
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
