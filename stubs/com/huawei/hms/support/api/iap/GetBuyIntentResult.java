// Stand-in for HMS Core SDK's IAP result com.huawei.hms.support.api.iap.GetBuyIntentResult: an order's payment data.
package com.huawei.hms.support.api.iap;

import com.huawei.hms.support.api.client.Result;

public class GetBuyIntentResult extends Result {
    private int returnCode;
    private String errMsg;
    private String paymentData;
    private String paymentSignature;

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

    public String getPaymentData() {
        return paymentData;
    }

    public void setPaymentData(String paymentData) {
        this.paymentData = paymentData;
    }

    public String getPaymentSignature() {
        return paymentSignature;
    }

    public void setPaymentSignature(String paymentSignature) {
        this.paymentSignature = paymentSignature;
    }
}
