/*
 * Builds native ad views from layout resources looked up by name, one static builder per layout
 * style. Each builder inflates its layout with the container's context, finds the PPSNativeView
 * root and registers the ad on it, fills the title and label, registers the download button and
 * shows it only when that succeeds, and wires a close or unlike control to empty the container.
 * Images are then loaded into the layout's image views through UiHelper. The container supplies
 * only the context and the click target; the caller adds the returned view itself. Every layout
 * must hold each id its builder looks up.
 */
package org.garlebex.hms.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.views.AppDownloadButton;
import com.huawei.openalliance.ad.views.NativeVideoView;
import com.huawei.openalliance.ad.views.PPSNativeView;

import java.util.ArrayList;
import java.util.List;

import org.garlebex.util.UiHelper;

public class NativeViewFactory {

    /**
     * 视频广告样式
     */
    public static View createVideoAdView(INativeAd ad, final ViewGroup nativeAdContainer) {
        LayoutInflater inflater = LayoutInflater.from(nativeAdContainer.getContext());
        // Inflating with a null parent means the layout root's own layout_ attributes are ignored,
        // so the size comes from the container the caller later adds the view to.
        View adRootView = inflater.inflate(getResourceId("layout", "zhexin_ad_item_native_video"), null);

        // Every builder looks up this root by the same id, which NativeLoader.hide() also uses to
        // find and unregister it.
        PPSNativeView nativeView = adRootView.findViewById(getResourceId("id", "zhexin_ad_root_layout"));
        nativeView.register(ad);

        TextView titleTv = adRootView.findViewById(getResourceId("id", "zhexin_ad_title_tv"));
        NativeVideoView videoNiv = adRootView.findViewById(getResourceId("id", "zhexin_ad_video"));
        TextView detailTv = adRootView.findViewById(getResourceId("id", "zhexin_ad_show_detail_tv"));
        TextView labelTv = adRootView.findViewById(getResourceId("id", "zhexin_ad_label_tv"));
        AppDownloadButton downloadBtn = adRootView.findViewById(getResourceId("id", "zhexin_ad_download_btn"));
        ImageView unlikeIv = adRootView.findViewById(getResourceId("id", "zhexin_unlike_iv"));


        // This is the only builder that shows the call-to-action text, placed in the detail view.
        titleTv.setText(ad.getTitle());
        labelTv.setText(ad.getLabel());
        detailTv.setText(ad.getCta());

        // The list holds only the detail text view; it goes with the video view into a second
        // register call after the plain register(ad) above.
        List<View> views = new ArrayList<>();
        views.add(detailTv);
        nativeView.register(ad, views, videoNiv);


        // A false result hides the button with GONE, so it takes no space; on true it is made
        // visible and refreshStatus() is called to update what it shows. The same pattern repeats
        // in every builder.
        if (nativeView.register(downloadBtn)) {
            downloadBtn.setVisibility(View.VISIBLE);
            downloadBtn.refreshStatus();
        } else {
            downloadBtn.setVisibility(View.GONE);
        }


        // The first image goes into the video view's preview image; an empty image list would make
        // get(0) throw.
        UiHelper.loadImg(ad.getImageInfos().get(0), videoNiv.getPreviewImageView());


        unlikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the whole container passed in, not only this ad view, and makes no
                // unregister call.
                nativeAdContainer.removeAllViews();
            }
        });
        return adRootView;
    }

    /**
     * 大图广告样式
     */
    public static View createBigImgAdView(INativeAd ad, final ViewGroup nativeAdContainer) {
        LayoutInflater inflater = LayoutInflater.from(nativeAdContainer.getContext());
        // Same layout as createBigImg4InterstitialAdView; here the ad is closed through the unlike
        // icon instead of the close layout.
        View adRootView = inflater.inflate(getResourceId("layout", "zhexin_ad_item_native_big_img_for_native_interstitial"), null);

        PPSNativeView nativeView = adRootView.findViewById(getResourceId("id", "zhexin_ad_root_layout"));
        nativeView.register(ad);

        TextView titleTv = adRootView.findViewById(getResourceId("id", "zhexin_ad_title_tv"));
        ImageView imgIv = adRootView.findViewById(getResourceId("id", "zhexin_ad_img_iv"));
        TextView labelTv = adRootView.findViewById(getResourceId("id", "zhexin_ad_label_tv"));
        AppDownloadButton downloadBtn = adRootView.findViewById(getResourceId("id", "zhexin_ad_download_btn"));
        ImageView unlikeIv = adRootView.findViewById(getResourceId("id", "zhexin_unlike_iv"));


        titleTv.setText(ad.getTitle());
        labelTv.setText(ad.getLabel());


        if (nativeView.register(downloadBtn)) {
            downloadBtn.setVisibility(View.VISIBLE);
            downloadBtn.refreshStatus();
        } else {
            downloadBtn.setVisibility(View.GONE);
        }

        unlikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeAdContainer.removeAllViews();
            }
        });

        // Only the first image is shown, so extra images are ignored; the list must not be empty.
        UiHelper.loadImg(ad.getImageInfos().get(0), imgIv);
        return adRootView;
    }

    /**
     * Builder used by NativeLoader. It differs from createBigImgAdView only in the close control,
     * a RelativeLayout found by zhexin_close_layout, whose click empties the container.
     */
    public static View createBigImg4InterstitialAdView(INativeAd ad, final ViewGroup nativeAdContainer) {
        LayoutInflater inflater = LayoutInflater.from(nativeAdContainer.getContext());
        View adRootView = inflater.inflate(getResourceId("layout", "zhexin_ad_item_native_big_img_for_native_interstitial"), null);

        PPSNativeView nativeView = adRootView.findViewById(getResourceId("id", "zhexin_ad_root_layout"));
        nativeView.register(ad);

        TextView titleTv = adRootView.findViewById(getResourceId("id", "zhexin_ad_title_tv"));
        ImageView imgIv = adRootView.findViewById(getResourceId("id", "zhexin_ad_img_iv"));
        TextView labelTv = adRootView.findViewById(getResourceId("id", "zhexin_ad_label_tv"));
        AppDownloadButton downloadBtn = adRootView.findViewById(getResourceId("id", "zhexin_ad_download_btn"));
        RelativeLayout closeBtn = adRootView.findViewById(getResourceId("id", "zhexin_close_layout"));


        titleTv.setText(ad.getTitle());
        labelTv.setText(ad.getLabel());


        if (nativeView.register(downloadBtn)) {
            downloadBtn.setVisibility(View.VISIBLE);
            downloadBtn.refreshStatus();
        } else {
            downloadBtn.setVisibility(View.GONE);
        }

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeAdContainer.removeAllViews();
            }
        });

        // On the NativeLoader path the image list was checked non-empty beforehand, so get(0) is
        // in range.
        UiHelper.loadImg(ad.getImageInfos().get(0), imgIv);
        return adRootView;
    }

    /**
     * 三图广告样式
     */
    public static View createThreeImgAdView(INativeAd ad, final ViewGroup nativeAdContainer) {
        LayoutInflater inflater = LayoutInflater.from(nativeAdContainer.getContext());
        // The three-image layout uses three separate image ids instead of zhexin_ad_img_iv.
        View adRootView = inflater.inflate(getResourceId("layout", "zhexin_ad_item_native_three_img"), null);

        PPSNativeView nativeView = adRootView.findViewById(getResourceId("id", "zhexin_ad_root_layout"));
        nativeView.register(ad);

        TextView titleTv = adRootView.findViewById(getResourceId("id", "zhexin_ad_title_tv"));
        ImageView imgIv1 = adRootView.findViewById(getResourceId("id", "zhexin_ad_img1_iv"));
        ImageView imgIv2 = adRootView.findViewById(getResourceId("id", "zhexin_ad_img2_iv"));
        ImageView imgIv3 = adRootView.findViewById(getResourceId("id", "zhexin_ad_img3_iv"));
        TextView labelTv = adRootView.findViewById(getResourceId("id", "zhexin_ad_label_tv"));
        AppDownloadButton downloadBtn = adRootView.findViewById(getResourceId("id", "zhexin_ad_download_btn"));
        ImageView unlikeIv = adRootView.findViewById(getResourceId("id", "zhexin_unlike_iv"));


        titleTv.setText(ad.getTitle());
        labelTv.setText(ad.getLabel());


        if (nativeView.register(downloadBtn)) {
            downloadBtn.setVisibility(View.VISIBLE);
            downloadBtn.refreshStatus();
        } else {
            downloadBtn.setVisibility(View.GONE);
        }

        unlikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeAdContainer.removeAllViews();
            }
        });

        List<ImageInfo> imageInfos = ad.getImageInfos();
        // All three images are drawn only when at least three exist; with two, for example, none
        // are loaded and the three image views keep what the layout gives them.
        if (imageInfos != null && imageInfos.size() >= 3) {
            int i = 0;
            // The index runs 0, 1, 2, so the first three images go to imgIv1, imgIv2 and imgIv3 in
            // that order.
            UiHelper.loadImg(imageInfos.get(i++), imgIv1);
            UiHelper.loadImg(imageInfos.get(i++), imgIv2);
            UiHelper.loadImg(imageInfos.get(i++), imgIv3);
        }
        return adRootView;
    }

    /**
     * 小图广告样式
     */
    public static View createSmallImgAdView(INativeAd ad, final ViewGroup nativeAdContainer) {
        LayoutInflater inflater = LayoutInflater.from(nativeAdContainer.getContext());
        // Same steps as createBigImgAdView but with the small-image layout.
        View adRootView = inflater.inflate(getResourceId("layout", "zhexin_ad_item_native_small_img"), null);

        PPSNativeView nativeView = adRootView.findViewById(getResourceId("id", "zhexin_ad_root_layout"));
        nativeView.register(ad);

        TextView titleTv = adRootView.findViewById(getResourceId("id", "zhexin_ad_title_tv"));
        ImageView imgIv = adRootView.findViewById(getResourceId("id", "zhexin_ad_img_iv"));
        TextView labelTv = adRootView.findViewById(getResourceId("id", "zhexin_ad_label_tv"));
        AppDownloadButton downloadBtn = adRootView.findViewById(getResourceId("id", "zhexin_ad_download_btn"));
        ImageView unlikeIv = adRootView.findViewById(getResourceId("id", "zhexin_unlike_iv"));


        titleTv.setText(ad.getTitle());
        labelTv.setText(ad.getLabel());


        if (nativeView.register(downloadBtn)) {
            downloadBtn.setVisibility(View.VISIBLE);
            downloadBtn.refreshStatus();
        } else {
            downloadBtn.setVisibility(View.GONE);
        }

        unlikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeAdContainer.removeAllViews();
            }
        });

        // Needs at least one image info, as in the other single-image builders.
        UiHelper.loadImg(ad.getImageInfos().get(0), imgIv);
        return adRootView;
    }

    /**
     * icon广告样式
     */
    public static View createIconAdView(INativeAd ad, final ViewGroup nativeAdContainer) {
        LayoutInflater inflater = LayoutInflater.from(nativeAdContainer.getContext());
        // The icon layout uses the same ids as the other builders plus zhexin_ad_app_name_tv.
        View adRootView = inflater.inflate(getResourceId("layout", "zhexin_ad_item_native_icon"), null);

        PPSNativeView nativeView = adRootView.findViewById(getResourceId("id", "zhexin_ad_root_layout"));
        nativeView.register(ad);

        TextView appNameTv = adRootView.findViewById(getResourceId("id", "zhexin_ad_app_name_tv"));
        TextView titleTv = adRootView.findViewById(getResourceId("id", "zhexin_ad_title_tv"));
        ImageView imgIv = adRootView.findViewById(getResourceId("id", "zhexin_ad_img_iv"));
        TextView labelTv = adRootView.findViewById(getResourceId("id", "zhexin_ad_label_tv"));
        AppDownloadButton downloadBtn = adRootView.findViewById(getResourceId("id", "zhexin_ad_download_btn"));
        ImageView unlikeIv = adRootView.findViewById(getResourceId("id", "zhexin_unlike_iv"));


        titleTv.setText(ad.getTitle());
        labelTv.setText(ad.getLabel());
        // App info is optional; without it the app name view keeps the layout's text.
        if (ad.getAppInfo() != null) {
            appNameTv.setText(ad.getAppInfo().getAppName());
        }

        if (nativeView.register(downloadBtn)) {
            downloadBtn.setVisibility(View.VISIBLE);
            downloadBtn.refreshStatus();
        } else {
            downloadBtn.setVisibility(View.GONE);
        }

        unlikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeAdContainer.removeAllViews();
            }
        });

        // The first image fills the icon's image view; the list must not be empty.
        UiHelper.loadImg(ad.getImageInfos().get(0), imgIv);
        return adRootView;
    }

    /**
     * Shared lookup so every builder resolves names through HMSMediaManager; a name missing from
     * the resources is not checked here.
     */
    private static int getResourceId(String type, String name) {
        return HMSMediaManager.getResourceId(type, name);
    }
}
