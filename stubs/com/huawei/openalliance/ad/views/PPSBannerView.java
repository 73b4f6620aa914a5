// Stand-in for HUAWEI Ads SDK's banner view: loads a banner for its slot.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.inter.AdService;
import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;

public class PPSBannerView extends FrameLayout {
    private String adId;
    private BannerAdListener listener;

    public PPSBannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerSize(BannerSize size) {
    }

    public void setBannerRefresh(long seconds) {
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdService.post(new Runnable() {
            @Override
            public void run() {
                if (adId == null || adId.isEmpty()) {
                    listener.onAdFailedToLoad(AdService.NO_AD);
                } else {
                    // the banner shows as a solid purple bar in place of the ad's image
                    setBackgroundColor(0xFF8E24AA);
                    setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
                    listener.onAdLoaded();
                }
            }
        }, 0);
    }
}
