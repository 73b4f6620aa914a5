// Stand-in for HMS Core SDK's IAP response entity com.huawei.hms.support.api.entity.iap.BuyIntentResp: read from HMS Core's JSON.
package com.huawei.hms.support.api.entity.iap;

public class BuyIntentResp {
    private int returnCode;
    private String errMsg;
    private String paymentData;
    private String paymentSignature;

    public int getReturnCode() {
        return returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public void setPaymentData(String paymentData) {
        this.paymentData = paymentData;
    }

    public String getPaymentSignature() {
        return paymentSignature;
    }
}
