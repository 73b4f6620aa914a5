// Stand-in for HMS Core SDK's IAP request entity com.huawei.hms.support.api.entity.iap.GetPurchaseReq: sent to HMS Core as JSON.
package com.huawei.hms.support.api.entity.iap;

public class GetPurchaseReq {
    private int priceType;

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
