// Stand-in for HMS Core SDK's IAP result com.huawei.hms.support.api.iap.SkuDetailResult: product details as JSON strings.
package com.huawei.hms.support.api.iap;

import com.huawei.hms.support.api.client.Result;

import java.util.List;

public class SkuDetailResult extends Result {
    private int returnCode;
    private String errMsg;
    private List<String> skuList;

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

    public List<String> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<String> skuList) {
        this.skuList = skuList;
    }
}
