/*
 * Drives one native ad slot inside a host activity. init() stores the activity, ad position id and
 * frame, adds a centred vertical container to the frame and creates the SDK loader with this
 * object as its listener. load() requests phone ads, and the result comes back through onAdsLoaded
 * or onAdFailed. A usable result has its first ad under the stored id checked, rendered by
 * NativeViewFactory into the container, and the banner hidden. hide() later empties the container
 * on the UI thread and unregisters the rendered view unless the ad was clicked.
 */
package org.garlebex.hms.media;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.views.PPSNativeView;

import java.util.List;
import java.util.Map;

/**
 * Loads a native ad and shows it as a big image view in a container over the host layout.
 */
public class NativeLoader implements NativeAdListener {
    public static final String MEDIA_LOADER_TAG = "HMS_MEDIA";

    /**
     * Position id from init(); the loader is created for this single id and the result map is read
     * by it.
     */
    private String curAdId;
    /**
     * Created by nativeInit(); load() creates it again only if it is still null.
     */
    private NativeAdLoader nativeAdLoader;
    /**
     * Container used to store displayed native ad views.
     */
    private LinearLayout nativeAdContainer;
    /**
     * Root of the rendered ad view; set inside createNativeView() and cleared by hide() unless the
     * ad was clicked.
     */
    private View nativeAdView;
    /**
     * First ad of the latest result, assigned before its validity checks, so it can hold an ad
     * that was never shown.
     */
    private INativeAd nativeAd;
    private FrameLayout frameContent;
    private Activity mHost;
    /**
     * Posts to the UI thread because it touches views, and does nothing before init() since mHost
     * is still null. The container is emptied first, so even a clicked ad leaves the screen; only
     * the unregister and the null-out are skipped for it.
     */
    public void hide(){
        Log.d(MEDIA_LOADER_TAG, "NativeLoader -> calling hide()");
        if(mHost != null) {
            mHost.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (nativeAdContainer != null) {
                        nativeAdContainer.removeAllViews();
                        if (nativeAdView != null) {
                            if (nativeAd != null) {
                                // A clicked ad keeps its view reference.
                                if (nativeAd.isClicked()) {
                                    return;
                                }
                                // Uses the same root id every NativeViewFactory builder registers
                                // the ad on.
                                PPSNativeView nativeView = nativeAdView.findViewById(
                                        HMSMediaManager.getResourceId("id", "zhexin_ad_root_layout"));
                                if (nativeView != null) {
                                    nativeView.unregister();
                                }
                            }
                            // Also reached when nativeAd is null, dropping the view without an
                            // unregister call.
                            nativeAdView = null;
                        }
                    }
                }
            });
        }
    }

    public void init(Activity host, String nativePositionId, FrameLayout frameLayout) {
        Log.d(MEDIA_LOADER_TAG, "NativeLoader -> calling init(Activity), NATIVE_POSITION_ID="+nativePositionId);
        mHost = host;
        curAdId = nativePositionId;
        frameContent = frameLayout;
        // Wrap-content with centre gravity, so the container sits in the middle of the frame at
        // the size of the ad view.
        nativeAdContainer = new LinearLayout(host);
        nativeAdContainer.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        nativeAdContainer.setLayoutParams(layoutParams);
        frameContent.addView(nativeAdContainer);
        // enable user info.
        HiAd.getInstance(mHost).enableUserInfo(true);
        // Create the native ad loader.
        nativeInit();
    }

    public void load() {
        Log.d(MEDIA_LOADER_TAG, "NativeLoader -> calling load()");
        if (nativeAdLoader == null)
            nativeInit();
        // Results arrive later through onAdsLoaded or onAdFailed on this listener.
        nativeAdLoader.loadAds(DeviceType.PHONE, Constants.IS_TEST);
    }

    private void addNativeAdView(List<INativeAd> nativeAdList) {
        if (nativeAdList == null || nativeAdList.isEmpty()) {
            Log.d(MEDIA_LOADER_TAG, "NativeLoader -> addNativeAdView, nativeAdList is empty");
            return;
        }
        // Only the first ad of the list is used.
        nativeAd = nativeAdList.get(0);
        Log.d(MEDIA_LOADER_TAG, "NativeLoader -> addNativeAdView, ad.id:" + curAdId + ", ad.size:" + (nativeAdList == null ? 0 : nativeAdList.size()));
        if (nativeAd == null || nativeAd.getImageInfos() == null || nativeAd.getImageInfos().isEmpty()) {
            return;
        }
        // Shadows the field; createNativeView() sets the field and returns the same view, so both
        // refer to it.
        View nativeAdView;
        if (!nativeAd.isValid()) {
            Log.e(MEDIA_LOADER_TAG, "NativeLoader -> NativeAdListener.onAdsLoaded, current ad invalid");
            return;
        }
        Log.d(MEDIA_LOADER_TAG, "NativeLoader -> addNativeAdView isExpired="+nativeAd.isExpired());
        if (nativeAd.isExpired()) {
            Log.e(MEDIA_LOADER_TAG, "NativeLoader -> NativeAdListener.onAdsLoaded, current ad expired");
            return;
        }
        nativeAdView = createNativeView(nativeAd);
        if (nativeAdView != null) {
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(nativeAdView);
            // The banner is hidden only once an ad view was actually built.
            HMSMediaManager.hideBanner();
        }
    }

    private void nativeInit() {
        Log.d(MEDIA_LOADER_TAG, "NativeLoader -> calling nativeInit()");
        nativeAdLoader = new NativeAdLoader(mHost, new String[]{curAdId});
        nativeAdLoader.setListener(this);
        nativeAdLoader.enableDirectReturnVideoAd(true);
    }

    /**
     * Called when an ad fails to be loaded.
     *
     * @param errorCode An error code.
     */
    @Override
    public void onAdFailed(int errorCode) {
        Log.e(MEDIA_LOADER_TAG, "NativeLoader -> NativeAdListener.onAdFailed, errorCode:"+errorCode);
    }

    /**
     * Called when ads are loaded.
     *
     * @param map Loaded ads, keyed by ad position id.
     */
    @Override
    public void onAdsLoaded(Map<String, List<INativeAd>> map) {
        if (! checkAdMap(map)) {
            Log.e(MEDIA_LOADER_TAG, "NativeLoader -> NativeAdListener.onAdsLoaded, ad.size:" + (map == null ? null : map.size()));
        } else {
            Log.d(MEDIA_LOADER_TAG, "NativeLoader -> onAdsLoaded");
            // A map without curAdId yields null, which addNativeAdView() treats as empty.
            addNativeAdView(map.get(curAdId));
        }
    }

    private boolean checkAdMap(Map<String, List<INativeAd>> map) {
        // Checked before the map, so no view work starts for an activity that is going away.
        if(mHost.isDestroyed() || mHost.isFinishing()) {
            Log.e(MEDIA_LOADER_TAG, "NativeLoader -> checkAdMap failed, activity.isDestoryed:" + mHost.isDestroyed() + ", activity.isFinishing:" + mHost.isFinishing());
            return false;
        } else if (map == null || map.isEmpty()) {
            Log.e(MEDIA_LOADER_TAG, "NativeLoader -> checkAdMap failed, ad.size:" + (map == null ? null : 0));
            return false;
        } else
            return true;
    }
    private View createNativeView(INativeAd nativeAd) {
        Log.d(MEDIA_LOADER_TAG, "NativeLoader -> NativeAdListener.onAdsLoaded.createNativeView, CreativeType " + nativeAd.getCreativeType());
        // Always the big-image interstitial layout, whatever creative type was logged above.
        nativeAdView = NativeViewFactory.createBigImg4InterstitialAdView(nativeAd, nativeAdContainer);
        return nativeAdView;
    }
}
