// Stand-in for HUAWEI Ads SDK's app download button.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.huawei.openalliance.ad.inter.data.INativeAd;

public class AppDownloadButton extends Button {
    INativeAd nativeAd;

    public AppDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // shows the registered ad's call to action
    public void refreshStatus() {
        if (nativeAd != null) {
            setText(nativeAd.getCta());
        }
    }
}
