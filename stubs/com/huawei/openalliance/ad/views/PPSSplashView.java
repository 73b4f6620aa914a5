// Stand-in for HUAWEI Ads SDK's splash view: loads the splash, then dismisses it after the slogan time.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.AdService;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

public class PPSSplashView extends FrameLayout {
    private AdSlotParam param;
    private AdListener listener;

    public PPSSplashView(Context context) {
        super(context);
    }

    public void setAdSlotParam(AdSlotParam param) {
        this.param = param;
    }

    public void setSloganResId(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * Ignores the resource, unlike the SDK, which shows it as the splash logo.
     */
    public void setLogoResId(int resId) {
    }

    /**
     * Also ignored here, while the SDK shows the media name in the splash.
     */
    public void setMediaNameResId(int resId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (!HiAdSplash.getInstance(getContext()).isAvailable(param)) {
            AdService.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad(AdService.NO_AD);
                }
            }, 0);
            return;
        }
        AdService.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded();
            }
        }, 0);
        AdService.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        }, HiAdSplash.getInstance(getContext()).getSloganDefTime());
    }
}
