// Stand-in for HMS Core SDK's IAP request entity com.huawei.hms.support.api.entity.iap.SkuDetailReq: sent to HMS Core as JSON.
package com.huawei.hms.support.api.entity.iap;

import java.util.List;

public class SkuDetailReq {
    private List<String> skuIds;

    public List<String> getSkuIds() {
        return skuIds;
    }

    public void setSkuIds(List<String> skuIds) {
        this.skuIds = skuIds;
    }
}
