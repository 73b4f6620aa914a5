// Stand-in for HUAWEI Ads SDK's reward ad loader.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.List;
import java.util.Map;

public class RewardAdLoader {
    private final String[] adIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    /**
     * The device type and test flag are ignored, unlike the SDK, which uses them in the request.
     */
    public void loadAds(int deviceType, boolean test) {
        final Map<String, List<IRewardAd>> ads = AdService.fill(adIds, true);
        AdService.post(new Runnable() {
            @Override
            public void run() {
                if (ads.isEmpty()) {
                    listener.onAdFailed(AdService.NO_AD);
                } else {
                    listener.onAdsLoaded(ads);
                }
            }
        }, 0);
    }
}
