// Stand-in for HMS Core SDK's IAP response entity com.huawei.hms.support.api.entity.iap.SkuDetailResp: read from HMS Core's JSON.
package com.huawei.hms.support.api.entity.iap;

import java.util.List;

public class SkuDetailResp {
    private int returnCode;
    private String errMsg;
    private List<String> skuList;

    public int getReturnCode() {
        return returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<String> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<String> skuList) {
        this.skuList = skuList;
    }
}
