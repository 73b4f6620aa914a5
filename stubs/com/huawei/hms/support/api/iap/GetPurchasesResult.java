// Stand-in for HMS Core SDK's IAP result com.huawei.hms.support.api.iap.GetPurchasesResult: owned or past purchases.
package com.huawei.hms.support.api.iap;

import com.huawei.hms.support.api.client.Result;

import java.util.List;

public class GetPurchasesResult extends Result {
    private int returnCode;
    private String errMsg;
    private String continuationToken;
    private List<String> itemList;
    private List<String> inAppPurchaseDataList;
    private List<String> inAppSignature;
    private List<String> placedInappPurchaseDataList;
    private List<String> placedInappSignatureList;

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

    public String getContinuationToken() {
        return continuationToken;
    }

    public void setContinuationToken(String continuationToken) {
        this.continuationToken = continuationToken;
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

    public List<String> getInAppSignature() {
        return inAppSignature;
    }

    public void setInAppSignature(List<String> inAppSignature) {
        this.inAppSignature = inAppSignature;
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
