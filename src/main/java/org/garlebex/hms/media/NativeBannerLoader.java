/*
 * Requests native ads for the native banner slot and shows the first one as a banner built from a
 * layout resource, pinned to the top or bottom of the host container. init() creates a wrapper
 * LinearLayout and the SDK loader, with this object as listener. load() records the edge and asks
 * for ads. The SDK then calls onAdsLoaded(), which checks the activity and the result map before
 * addBannerAdView() fills the wrapper and puts it in the container. isTop is read when the ad
 * arrives, so the edge from the latest load() call wins; hide() only takes the wrapper out of the
 * container.
 */
package org.garlebex.hms.media;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.INativeAdLoader;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.views.PPSNativeView;

import java.util.List;
import java.util.Map;

import org.garlebex.util.UiHelper;

public class NativeBannerLoader implements NativeAdListener {
    private INativeAdLoader adLoader;
    /**
     * Reused wrapper that holds at most one inflated ad item; it is emptied before each new item
     * and is what hide() and addBannerAdView() move in and out of the container.
     */
    private LinearLayout mBannerView;
    private FrameLayout mContainer;
    private Activity mHost;
    private boolean isTop;

    /**
     * Only the first ad in the list and its first image are used; an ad with no image info is
     * dropped without adding any view.
     */
    private void addBannerAdView(List<INativeAd> list) {
        if (list == null || list.isEmpty()) {
            Log.d(HMSMediaManager.TAG, "addBannerAdView, nativeAdList is empty");
            return;
        }
        INativeAd nativeAd = list.get(0);
        Log.d(HMSMediaManager.TAG, "addBannerAdView, ad.id:" + Constants.NATIVE_BANNER_POS_ID + ", ad.size:" + (list == null ? 0 : list.size()));
        if (nativeAd == null || nativeAd.getImageInfos() == null || nativeAd.getImageInfos().isEmpty()) {
            Log.e(HMSMediaManager.TAG, "addBannerAdView error, getImageInfos=" + (nativeAd == null || nativeAd.getImageInfos() == null ? "0" : String.valueOf(nativeAd.getImageInfos().size())));
            return;
        }
        Log.d(HMSMediaManager.TAG, "addBannerAdView, create view");
        // Layout and view ids are looked up by name in the host package, so the zhexin_ resource
        // names must exist in the app's resources.
        View itemView = LayoutInflater.from(this.mContainer.getContext()).inflate(getResourceId("layout", "zhexin_ad_item_banner"), null);
        final PPSNativeView nativeView = itemView.findViewById(getResourceId("id", "zhexin_ad_root_layout"));
        nativeView.register(nativeAd);
        nativeAd.setAutoDownloadApp(true);
        Log.d(HMSMediaManager.TAG, "addBannerAdView img=" + nativeAd.getImageInfos().get(0).getUrl() + ", text=" + nativeAd.getLabel());
        ImageView imageView = itemView.findViewById(getResourceId("id", "zhexin_ad_image_iv"));
        TextView label = itemView.findViewById(getResourceId("id", "zhexin_ad_label_tv"));
        // The close button calls onClose() on the native view and empties the wrapper, which stays
        // in the container, empty, until hide() or the next ad.
        itemView.findViewById(getResourceId("id", "zhexin_unlike_iv")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nativeView.onClose();
                NativeBannerLoader.this.mBannerView.removeAllViews();
            }
        });
        UiHelper.loadImg(nativeAd.getImageInfos().get(0), imageView);
        label.setText(nativeAd.getLabel());
        // WRAP_CONTENT in both directions plus centred gravity; for example load(false) gives
        // BOTTOM | CENTER_HORIZONTAL.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = (this.isTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
        // Dropping the old item keeps the wrapper to a single ad after repeated loads.
        this.mBannerView.removeAllViews();
        this.mBannerView.setLayoutParams(layoutParams);
        this.mBannerView.addView(itemView);
        // a second load moves the banner: take it out of the container first
        this.mContainer.removeView(this.mBannerView);
        this.mContainer.addView(this.mBannerView);
    }

    private boolean checkAdMap(Map<String, List<INativeAd>> map) {
        // A destroyed or finishing activity is rejected first, so no views are added to it. The
        // map must be non-empty but need not hold the native banner key: a missing entry reaches
        // addBannerAdView() as null and is dropped there.
        if (this.mHost.isDestroyed() || this.mHost.isFinishing()) {
            Log.e(HMSMediaManager.TAG, "checkAdMap failed, activity.isDestoryed:" + this.mHost.isDestroyed() + ", activity.isFinishing:" + this.mHost.isFinishing());
            return false;
        } else if (map != null && !map.isEmpty()) {
            return true;
        } else {
            Log.e(HMSMediaManager.TAG, "checkAdMap failed, ad.size:" + (map == null ? null : 0));
            return false;
        }
    }

    private int getResourceId(String type, String name) {
        return this.mHost.getResources().getIdentifier(name, type, this.mHost.getPackageName());
    }

    public void hide() {
        Log.d(HMSMediaManager.TAG, "NATIVE_BANNER hide");
        // Before init() there is no host to post to, so hide() does nothing; removing a wrapper
        // that is not in the container leaves the container unchanged.
        if (this.mHost == null) {
            return;
        }
        this.mHost.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (NativeBannerLoader.this.mBannerView != null) {
                    NativeBannerLoader.this.mContainer.removeView(NativeBannerLoader.this.mBannerView);
                }
            }
        });
    }

    public void init(Activity activity, FrameLayout frameLayout) {
        Log.d(HMSMediaManager.TAG, "NATIVE_BANNER init: NATIVE_BANNER_POS_ID=" + Constants.NATIVE_BANNER_POS_ID);
        this.mHost = activity;
        this.mContainer = frameLayout;
        this.mBannerView = new LinearLayout(this.mHost);
        this.mBannerView.setOrientation(LinearLayout.VERTICAL);
        HiAd.getInstance(this.mHost).enableUserInfo(true);
        this.adLoader = new NativeAdLoader(this.mHost, new String[]{Constants.NATIVE_BANNER_POS_ID});
        this.adLoader.setListener(this);
    }

    public void load() {
        load(true);
    }

    public void load(boolean top) {
        this.isTop = top;
        Log.d(HMSMediaManager.TAG, "NATIVE_BANNER load: isTop=" + top);
        // adLoader stays null when initLoader() skipped this loader because the slot id was empty
        // or "0".
        if (this.adLoader == null) {
            Log.e(HMSMediaManager.TAG, "NATIVE_BANNER load error: adLoader is null");
        } else {
            // Requests ads for the phone device type, asking for test ads when Constants.IS_TEST
            // is set.
            this.adLoader.loadAds(DeviceType.PHONE, Constants.IS_TEST);
        }
    }

    @Override
    public void onAdFailed(int errorCode) {
        // A failure only logs, so any banner already in the container stays.
        Log.e(HMSMediaManager.TAG, "BANNER onError:" + errorCode);
    }

    @Override
    public void onAdsLoaded(Map<String, List<INativeAd>> map) {
        if (!checkAdMap(map)) {
            Log.e(HMSMediaManager.TAG, "NativeAdListener.onAdsLoaded, ad.size:" + (map == null ? null : map.size()));
            return;
        }
        Log.e(HMSMediaManager.TAG, "onAdsLoaded");
        // Results are keyed by slot id, so the list is fetched with the same id the loader was
        // created with.
        addBannerAdView(map.get(Constants.NATIVE_BANNER_POS_ID));
    }
}
