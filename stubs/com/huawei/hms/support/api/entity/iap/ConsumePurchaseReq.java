// Stand-in for HMS Core SDK's IAP request entity com.huawei.hms.support.api.entity.iap.ConsumePurchaseReq: sent to HMS Core as JSON.
package com.huawei.hms.support.api.entity.iap;

public class ConsumePurchaseReq {
    private String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
