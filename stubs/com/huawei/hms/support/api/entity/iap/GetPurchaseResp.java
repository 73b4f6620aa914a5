// Stand-in for HMS Core SDK's IAP response entity com.huawei.hms.support.api.entity.iap.GetPurchaseResp: read from HMS Core's JSON.
package com.huawei.hms.support.api.entity.iap;

import java.util.List;

public class GetPurchaseResp {
    private int returnCode;
    private String errMsg;
    private String continuationToken;
    private List<String> itemList;
    private List<String> inAppPurchaseDataList;
    private List<String> inAppSignatureList;
    private List<String> placedInappPurchaseDataList;
    private List<String> placedInappSignatureList;

    public int getReturnCode() {
        return returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getContinuationToken() {
        return continuationToken;
    }

    public List<String> getItemList() {
        return itemList;
    }

    public void setItemList(List<String> itemList) {
        this.itemList = itemList;
    }

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }

    public void setInAppPurchaseDataList(List<String> inAppPurchaseDataList) {
        this.inAppPurchaseDataList = inAppPurchaseDataList;
    }

    public List<String> getInAppSignatureList() {
        return inAppSignatureList;
    }

    public void setInAppSignatureList(List<String> inAppSignatureList) {
        this.inAppSignatureList = inAppSignatureList;
    }

    public List<String> getPlacedInappPurchaseDataList() {
        return placedInappPurchaseDataList;
    }

    public void setPlacedInappPurchaseDataList(List<String> placedInappPurchaseDataList) {
        this.placedInappPurchaseDataList = placedInappPurchaseDataList;
    }

    public List<String> getPlacedInappSignatureList() {
        return placedInappSignatureList;
    }

    public void setPlacedInappSignatureList(List<String> placedInappSignatureList) {
        this.placedInappSignatureList = placedInappSignatureList;
    }
}
