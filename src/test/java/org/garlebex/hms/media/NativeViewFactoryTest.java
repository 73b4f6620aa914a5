/*
 * Checks each NativeViewFactory style by building it from a FakeAd and confirming its title,
 * label, call-to-action, images and close or unlike button. Images load on another thread, so
 * imageShown polls the view while draining the main looper. FakeAd and the text, image and
 * imageShown helpers are package-visible, so HMSMediaManagerTest reuses them.
 */
package org.garlebex.hms.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.data.AppInfo;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.views.NativeVideoView;

import org.garlebex.player.PlayerMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeViewFactoryTest {

    /** A native ad as the SDK hands it, with the flags a test sets. */
    static class FakeAd implements INativeAd {
        /**
         * valid starts true and expired false. Tests flip them to build ads the loaders are
         * expected to reject.
         */
        boolean valid = true, expired;
        List<ImageInfo> images = new ArrayList<>();

        FakeAd(int imageCount) {
            // Every image points at the same local file, resolved against the working directory,
            // so the test needs no network.
            String url = new File("stubs/com/huawei/openalliance/ad/placeholder.png").getAbsoluteFile().toURI().toString();
            // An imageCount of 0 gives an ad with no images, which the loader test expects to show
            // nothing.
            for (int i = 0; i < imageCount; i++) {
                images.add(new ImageInfo(url));
            }
        }

        public String getTitle() { return "Fake title"; }
        public String getLabel() { return "Fake label"; }
        public String getCta() { return "Get it"; }
        public List<ImageInfo> getImageInfos() { return images; }
        /**
         * A new AppInfo is made on each call, so tests compare only the name it shows.
         */
        public AppInfo getAppInfo() { return new AppInfo("Fake app"); }
        public int getCreativeType() { return 0; }
        public boolean isValid() { return valid; }
        public boolean isExpired() { return expired; }
        public boolean isClicked() { return false; }
        public void setAutoDownloadApp(boolean autoDownload) { }
    }

    static String text(View root, String id) {
        return ((TextView) root.findViewById(HMSMediaManager.getResourceId(id))).getText().toString();
    }

    /** Waits for UiHelper.loadImg's thread, then answers whether the image is shown. */
    static boolean imageShown(ImageView image) throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about five seconds, and idles the main looper
        // each time so a posted image update can run.
        for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns false when no drawable appeared within the wait, so the caller's assertion
        // reports the failure.
        return image.getDrawable() != null;
    }

    static ImageView image(View root, String id) {
        return root.findViewById(HMSMediaManager.getResourceId(id));
    }

    private void assertBound(View root, String imageId) throws InterruptedException {
        assertEquals("Fake title", text(root, "zhexin_ad_title_tv"));
        assertEquals("Fake label", text(root, "zhexin_ad_label_tv"));
        assertEquals(View.VISIBLE, root.findViewById(HMSMediaManager.getResourceId("zhexin_ad_download_btn")).getVisibility());
        assertEquals("Get it", text(root, "zhexin_ad_download_btn"));
        // A null id skips the image check; the video style's image is the preview inside its video
        // view, checked apart.
        if (imageId != null) {
            assertTrue(imageShown(image(root, imageId)));
        }
    }

    private void assertClears(FrameLayout container, View root, String closeId) {
        // The view is added first so the click has something to remove; an empty container
        // afterwards shows that the handler cleared it.
        container.addView(root);
        root.findViewById(HMSMediaManager.getResourceId(closeId)).performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void eachStyleBindsTheAdAndItsCloseClearsTheContainer() throws Exception {
        PlayerMainActivity host = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        // Three images, so the three-image style has one for each of its image views.
        FakeAd ad = new FakeAd(3);

        View big = NativeViewFactory.createBigImgAdView(ad, container);
        assertBound(big, "zhexin_ad_img_iv");
        assertClears(container, big, "zhexin_unlike_iv");

        View inter = NativeViewFactory.createBigImg4InterstitialAdView(ad, container);
        assertBound(inter, "zhexin_ad_img_iv");
        assertClears(container, inter, "zhexin_close_layout");

        View small = NativeViewFactory.createSmallImgAdView(ad, container);
        assertBound(small, "zhexin_ad_img_iv");
        assertClears(container, small, "zhexin_unlike_iv");

        View icon = NativeViewFactory.createIconAdView(ad, container);
        assertBound(icon, "zhexin_ad_img_iv");
        // The icon style also shows the app name taken from getAppInfo.
        assertEquals("Fake app", text(icon, "zhexin_ad_app_name_tv"));
        assertClears(container, icon, "zhexin_unlike_iv");

        View three = NativeViewFactory.createThreeImgAdView(ad, container);
        assertBound(three, "zhexin_ad_img1_iv");
        assertTrue(imageShown(image(three, "zhexin_ad_img2_iv")) && imageShown(image(three, "zhexin_ad_img3_iv")));
        assertClears(container, three, "zhexin_unlike_iv");

        View video = NativeViewFactory.createVideoAdView(ad, container);
        assertBound(video, null);
        // The video style repeats the call-to-action in its show-detail text.
        assertEquals("Get it", text(video, "zhexin_ad_show_detail_tv"));
        NativeVideoView videoView = video.findViewById(HMSMediaManager.getResourceId("zhexin_ad_video"));
        // The preview image inside the video view is expected to load like the other images.
        assertTrue(imageShown(videoView.getPreviewImageView()));
        assertClears(container, video, "zhexin_unlike_iv");
    }
}
