// Stand-in for HMS Core SDK's IAP request entity com.huawei.hms.support.api.entity.iap.GetBuyIntentReq: sent to HMS Core as JSON.
package com.huawei.hms.support.api.entity.iap;

public class GetBuyIntentReq {
    private String productId;
    private int priceType;
    private String developerPayload;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }
}
