// Stand-in for HUAWEI Ads SDK's native ad view: the layout that holds a native ad's views.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.openalliance.ad.inter.data.INativeAd;

import java.util.List;

public class PPSNativeView extends LinearLayout {
    private INativeAd nativeAd;

    public PPSNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void register(INativeAd ad) {
        nativeAd = ad;
    }

    public void register(INativeAd ad, List<View> clickableViews, NativeVideoView videoView) {
        nativeAd = ad;
    }

    // only an app ad gets a download button
    public boolean register(AppDownloadButton button) {
        if (nativeAd == null || nativeAd.getAppInfo() == null) {
            return false;
        }
        button.nativeAd = nativeAd;
        return true;
    }

    public void unregister() {
        nativeAd = null;
    }

    public void onClose() {
        nativeAd = null;
    }
}
