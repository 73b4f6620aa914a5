/*
 * Shows one SDK banner view inside a host FrameLayout, pinned to the top or bottom edge and
 * centred horizontally. init() must run first: it creates the banner view once and records the
 * activity and container. load() then hides the two native views through HMSMediaManager, re-adds
 * the banner on the UI thread and requests an ad, and hide() removes it. The isShowed and isLoaded
 * flags only change inside UI-thread runnables, while the static IS_BANNER_SHOW flag follows the
 * ad callbacks and hide().
 */
package org.garlebex.hms.media;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;
import com.huawei.openalliance.ad.views.PPSBannerView;

public class BannerLoader implements BannerAdListener {
    private Activity hActivity;
    public static final String TAG = "HMS_MEDIA";

    private PPSBannerView bannerView = null;
    private FrameLayout mContainer;

    /**
     * isLoaded is only set true right after isShowed is set true, and hide() clears both, so
     * whenever load() finds isLoaded true the banner is showing and gets reset; in practice each
     * load() issues a new loadAd().
     */
    private volatile boolean isShowed = false;
    private volatile boolean isLoaded = false;

    public static String rewardObject;
    public static String rewardFunction;
    public static String rewardId;

    /**
     * Banner width in dp, converted to pixels on each load; 360 dp at density 3.0 gives 1080 px.
     */
    public static int bannerWidth = 360;
    public static int notchHeight = 30;
    public static boolean IS_BANNER_SHOW = false;

    /**
     * Scales dp by display density and adds 0.5 so the int cast rounds to nearest: 360 dp at
     * density 2.625 is 945.0 + 0.5, which casts to 945 px.
     */
    public static int dip2px(Context context, float dp) {
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    /**
     * Removal and the flag reset are posted to the UI thread, but IS_BANNER_SHOW is cleared at
     * once on the calling thread, even when init() never created a view.
     */
    public void hide() {
        Log.d(TAG, "BannerLoader -> hide");
        if (this.bannerView != null) {
            hActivity.runOnUiThread(new Runnable() {
                public void run() {
                    mContainer.removeView(BannerLoader.this.bannerView);
                    BannerLoader.this.isShowed = false;
                    BannerLoader.this.isLoaded = false;
                }
            });
        }
        IS_BANNER_SHOW = false;
    }

    public void init(Activity activity, FrameLayout frameLayout) {
        Log.d(TAG, "BannerLoader -> init bannerId=" + Constants.BANNER_POS_ID);
        // The banner view is built only on the first init(); later calls keep it and only swap the
        // activity and container used by load() and hide().
        if (this.bannerView == null) {
            this.bannerView = new PPSBannerView(activity);
            this.bannerView.setBannerSize(BannerSize.BANNER);
            this.bannerView.setAdId(Constants.BANNER_POS_ID);
            this.bannerView.setBannerRefresh(60L);
            this.bannerView.setAdListener(this);
        }
        this.hActivity = activity;
        this.mContainer = frameLayout;
    }

    public void load() {
        load(true);
    }

    public void load(final boolean isTop) {
        Log.d(TAG, "BannerLoader -> edge load start isTop=" + isTop);
        // hActivity is set only by init(), so this stops a load() that comes before init().
        if (hActivity == null) {
            Log.e(TAG, "BannerLoader -> load error: banner not initialised");
            return;
        }

        HMSMediaManager.hideInterNative();
        HMSMediaManager.hideNative();
        hActivity.runOnUiThread(new Runnable() {
            public void run() {
                FrameLayout.LayoutParams layoutParams;
                Log.d(TAG, "BannerLoader -> ad isShowed=" + BannerLoader.this.isShowed);
                // A banner already in the container is removed before it is re-added with new
                // layout params, and isLoaded is cleared so the ad is requested again below.
                if (BannerLoader.this.isShowed) {
                    BannerLoader.this.isLoaded = false;
                    mContainer.removeView(BannerLoader.this.bannerView);
                }
                if (!isTop) {
                    // 靠底部
                    Log.d(TAG, "BannerLoader -> edge load at BOTTOM");
                    layoutParams = new FrameLayout.LayoutParams(dip2px(hActivity,
                            BannerLoader.bannerWidth), FrameLayout.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                } else {
                    layoutParams = new FrameLayout.LayoutParams(dip2px(hActivity,
                            BannerLoader.bannerWidth), FrameLayout.LayoutParams.WRAP_CONTENT,
                            Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    Log.d(TAG, "BannerLoader -> edge load at TOP");
                }
                mContainer.addView(BannerLoader.this.bannerView, layoutParams);
                BannerLoader.this.isShowed = true;
                Log.d(TAG, "BannerLoader -> ad isLoaded=" + BannerLoader.this.isLoaded);
                if (!BannerLoader.this.isLoaded) {
                    BannerLoader.this.bannerView.setBannerRefresh(60L);
                    BannerLoader.this.bannerView.loadAd();
                    BannerLoader.this.isLoaded = true;
                }
            }
        });
    }

    @Override
    public void onAdClosed() {
        Log.d(TAG, "BannerLoader -> onAdClosed");
        IS_BANNER_SHOW = false;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e(TAG, "BannerLoader -> onAdFailedToLoad:" + errorCode);
        IS_BANNER_SHOW = false;
    }

    @Override
    public void onAdLoaded() {
        Log.d(TAG, "BannerLoader -> onAdLoaded");
        // Hides the native views again, since they may have been shown between the load() request
        // and this callback.
        IS_BANNER_SHOW = true;

        HMSMediaManager.hideInterNative();
        HMSMediaManager.hideNative();
    }
}
