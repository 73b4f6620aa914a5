// Stand-in for the HUAWEI ad service behind the Ads SDK: fills each request for a non-empty slot id with
// one ad made from the request, and answers on the main thread.
package com.huawei.openalliance.ad.inter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huawei.openalliance.ad.inter.data.AppInfo;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdService {
    // the SDK's "no ad" error code
    public static final int NO_AD = 204;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdService() {
    }

    public static void post(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    static boolean hasSlot(String adId) {
        return adId != null && !adId.isEmpty();
    }

    static <T> Map<String, List<T>> fill(String[] adIds, boolean reward) {
        Map<String, List<T>> ads = new HashMap<>();
        for (String adId : adIds) {
            if (hasSlot(adId)) {
                Object ad = reward ? new RewardAd() : new NativeAd(adId);
                ads.put(adId, Collections.singletonList((T) ad));
            }
        }
        return ads;
    }

    static class NativeAd implements INativeAd {
        private final String adId;

        NativeAd(String adId) {
            this.adId = adId;
        }

        public String getTitle() {
            return "Ad title of " + adId;
        }

        public String getLabel() {
            return "Ad " + adId;
        }

        public String getCta() {
            return "Install";
        }

        public List<ImageInfo> getImageInfos() {
            File image = new File("stubs/com/huawei/openalliance/ad/placeholder.png");
            return Collections.singletonList(new ImageInfo(image.getAbsoluteFile().toURI().toString()));
        }

        public AppInfo getAppInfo() {
            return new AppInfo("App of " + adId);
        }

        public int getCreativeType() {
            return 2;
        }

        /**
         * These ads never turn invalid or expire, unlike the SDK's ads, which can expire once
         * loaded.
         */
        public boolean isValid() {
            return true;
        }

        public boolean isExpired() {
            return false;
        }

        public boolean isClicked() {
            return false;
        }

        public void setAutoDownloadApp(boolean autoDownload) {
        }
    }

    static class RewardAd implements IRewardAd {
        public boolean isValid() {
            return true;
        }

        public boolean isExpired() {
            return false;
        }

        // plays the whole video at once
        public void show(Activity activity, final IRewardAdStatusListener listener) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdShown();
                    listener.onRewarded();
                    listener.onAdCompleted();
                    listener.onAdClosed();
                }
            }, 0);
        }
    }
}
