// Stand-in for HUAWEI Ads SDK's native ad loader.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.util.List;
import java.util.Map;

public class NativeAdLoader implements INativeAdLoader {
    private final String[] adIds;
    private NativeAdListener listener;

    public NativeAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void enableDirectReturnVideoAd(boolean enable) {
    }

    /**
     * Both arguments are ignored here, unlike the SDK, which sends them with the ad request.
     */
    public void loadAds(int deviceType, boolean test) {
        final Map<String, List<INativeAd>> ads = AdService.fill(adIds, false);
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
