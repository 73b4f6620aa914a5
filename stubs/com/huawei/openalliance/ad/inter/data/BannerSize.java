// Stand-in for HUAWEI Ads SDK's banner sizes.
package com.huawei.openalliance.ad.inter.data;

public class BannerSize {
    public static final BannerSize BANNER = new BannerSize();
}
