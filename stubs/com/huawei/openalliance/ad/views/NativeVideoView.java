// Stand-in for HUAWEI Ads SDK's native video view: shows the preview image.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class NativeVideoView extends FrameLayout {
    private final ImageView previewImageView;

    public NativeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        previewImageView = new ImageView(context);
        addView(previewImageView);
    }

    public ImageView getPreviewImageView() {
        return previewImageView;
    }
}
