// Stand-in for HMS Core SDK's IAP request entity com.huawei.hms.support.api.entity.iap.GetBuyIntentWithPriceReq: a buy request naming its own price.
package com.huawei.hms.support.api.entity.iap;

public class GetBuyIntentWithPriceReq extends GetBuyIntentReq {
    private String productName;
    private String amount;
    private String currency;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
