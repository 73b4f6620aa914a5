/*
 * Two ad-UI helpers. loadImg downloads and decodes an image on a new thread for each call, then
 * posts setImageBitmap to the main looper, since views may only be changed on the UI thread.
 * isLandscape checks the current configuration's orientation.
 */
package org.garlebex.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.huawei.openalliance.ad.inter.data.ImageInfo;

import java.io.InputStream;
import java.net.URL;

public class UiHelper {
    private static final String TAG = "HMS_MEDIA";

    /**
     * Reads the ad image off the UI thread, then shows it on the UI thread.
     */
    public static void loadImg(final ImageInfo imageInfo, final ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                // Any failure, from a bad URL to a broken connection, is logged and leaves the
                // view unchanged.
                try (InputStream in = new URL(imageInfo.getUrl()).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    Log.e(TAG, "UiHelper -> loadImg failed: " + imageInfo.getUrl(), e);
                    return;
                }
                // decodeStream returns null for data it cannot decode.
                if (bitmap == null) {
                    Log.e(TAG, "UiHelper -> loadImg not an image: " + imageInfo.getUrl());
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    public static boolean isLandscape(Context context) {
        // Portrait and undefined orientations both give false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
