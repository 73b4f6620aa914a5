/*
 * Drives HMSMediaManager's static ad calls inside a PlayerMainActivity, whose setup fills the
 * shared mediaContainer that the tests search. Loads post work to the main looper, so each call is
 * followed by idle() before its views are inspected. Static state in HMSMediaManager, Constants,
 * ILBridge and RewardLoader is shared across tests. tearDown and the finally blocks put it back,
 * so one test's banners, flags or slot ids do not leak into the next. Views are found by resource
 * name through getResourceId, the same lookup the last test checks.
 */
package org.garlebex.hms.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.views.PPSBannerView;

import org.garlebex.player.PlayerMainActivity;
import org.garlebex.sharp.ILBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HMSMediaManagerTest {
    private PlayerMainActivity host;
    private FrameLayout frame;

    @Before
    public void setUp() {
        // Set before the activity is built so its setup sees a non-zero native banner slot;
        // tearDown puts it back to "0".
        Constants.NATIVE_BANNER_POS_ID = "native-banner";
        host = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
        // Read after setup, so the container filled during setup is the one every test searches.
        frame = HMSMediaManager.mediaContainer;
    }

    @After
    public void tearDown() {
        // Restores the gate and the media flag that the gate test changes. Then it hides both
        // banner kinds and drains the looper, so no ad view lasts into the next test.
        HMSMediaManager.isUnlimited = true;
        ILBridge.setMediaFlag(0);
        HMSMediaManager.hideBanner();
        HMSMediaManager.hideNativeBanner();
        idle();
        Constants.NATIVE_BANNER_POS_ID = "0";
    }

    private static void idle() {
        // Runs the tasks posted to the main looper; the effect of an ad call is only visible after
        // this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int id(String name) {
        return HMSMediaManager.getResourceId(name);
    }

    private TextView title() {
        return frame.findViewById(id("zhexin_ad_title_tv"));
    }

    /**
     * Fails if more than one banner sits in the container, which catches a reload that adds a
     * second banner instead of moving the first.
     */
    private PPSBannerView banner() {
        PPSBannerView found = null;
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof PPSBannerView) {
                assertNull("one banner at most", found);
                found = (PPSBannerView) frame.getChildAt(i);
            }
        }
        return found;
    }

    private static int gravity(View view) {
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
    }

    /**
     * Messages sent to the game are counted as the log lines under the UnityPlayer tag.
     */
    private static int unityMessages() {
        return ShadowLog.getLogsForTag("UnityPlayer").size();
    }

    @Test
    public void slotsWithEmptyOrZeroIdGetNoLoader() {
        // native and interstitial containers; the video slot is "0"
        assertEquals(2, frame.getChildCount());
        String inter = Constants.NATIVE_INTER_POS_ID;
        Constants.NATIVE_INTER_POS_ID = "";
        try {
            FrameLayout other = new FrameLayout(host);
            // With the interstitial slot id empty, init is expected to add one container to other,
            // against two in frame.
            HMSMediaManager.initLoader(host, other);
            assertEquals(1, other.getChildCount());
            HMSMediaManager.loadVideoNative();
            idle();
            // The video slot id is "0", so no ad title is expected in the new container.
            assertNull(other.findViewById(id("zhexin_ad_title_tv")));
            // a loader whose slot was skipped at init ignores load and hide
            new BannerLoader().load(false);
            new NativeBannerLoader().hide();
        } finally {
            Constants.NATIVE_INTER_POS_ID = inter;
        }
    }

    @Test
    public void bannerGoesTopOrBottomAgainAndHides() {
        HMSMediaManager.loadBanner();
        idle();
        // With no argument the banner goes to the top. The false and true loads below move the
        // same single banner to the bottom and back.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravity(banner()));
        HMSMediaManager.loadBanner(false);
        idle();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity(banner()));
        HMSMediaManager.loadBanner(true);
        idle();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravity(banner()));
        HMSMediaManager.hideBanner();
        idle();
        assertNull(banner());
    }

    @Test
    public void loadedBannerHidesNativeAds() {
        HMSMediaManager.loadNative();
        idle();
        assertNotNull(title());
        HMSMediaManager.loadBanner();
        idle();
        // Showing a banner is expected to remove the native ad that was on screen.
        assertNull(title());
    }

    @Test
    public void nativeSlotsShowTheAdThenCloseOrHide() throws Exception {
        HMSMediaManager.loadNative();
        idle();
        View ad = (View) title().getParent();
        // The expected title and label are built from the slot id, which shows which slot produced
        // the ad.
        assertEquals("Ad title of " + Constants.NATIVE_POS_ID, title().getText().toString());
        assertEquals("Ad " + Constants.NATIVE_POS_ID, NativeViewFactoryTest.text(ad, "zhexin_ad_label_tv"));
        assertEquals(View.VISIBLE, ad.findViewById(id("zhexin_ad_download_btn")).getVisibility());
        assertTrue(NativeViewFactoryTest.imageShown(NativeViewFactoryTest.image(ad, "zhexin_ad_img_iv")));
        // Clicking the close layout is expected to remove the ad from the container.
        ad.findViewById(id("zhexin_close_layout")).performClick();
        assertNull(title());

        HMSMediaManager.loadInterNative();
        idle();
        assertNotNull(title());
        HMSMediaManager.hideInterNative();
        idle();
        assertNull(title());

        Constants.NATIVE_VIDEO_POS_ID = "native-video";
        try {
            // initLoader runs again after the video slot id is set, so the video slot now has a
            // loader. The finally puts the id back to "0" for later tests.
            HMSMediaManager.initLoader(host, frame);
            HMSMediaManager.loadVideoNative();
            idle();
            assertEquals("Ad title of native-video", title().getText().toString());
        } finally {
            Constants.NATIVE_VIDEO_POS_ID = "0";
        }
    }

    @Test
    public void invalidExpiredOrImagelessAdShowsNothing() {
        NativeLoader loader = new NativeLoader();
        // The loader is fed onAdsLoaded directly, with a map keyed by the same slot id passed to
        // init.
        loader.init(host, "slot", frame);
        NativeViewFactoryTest.FakeAd invalid = new NativeViewFactoryTest.FakeAd(1);
        invalid.valid = false;
        NativeViewFactoryTest.FakeAd expired = new NativeViewFactoryTest.FakeAd(1);
        expired.expired = true;
        // An invalid ad, an expired ad and an ad with no images are each expected to show nothing.
        for (INativeAd ad : new INativeAd[]{invalid, expired, new NativeViewFactoryTest.FakeAd(0)}) {
            Map<String, List<INativeAd>> ads = Collections.singletonMap("slot", Collections.singletonList(ad));
            loader.onAdsLoaded(ads);
            assertNull(title());
        }
        loader.onAdsLoaded(Collections.singletonMap("slot",
                Collections.<INativeAd>singletonList(new NativeViewFactoryTest.FakeAd(1))));
        // A valid, unexpired ad with one image is the case that shows.
        assertNotNull(title());
    }

    @Test
    public void nativeBannerGoesTopOrBottomAgainThenUnlikeAndHide() throws Exception {
        HMSMediaManager.loadNativeBanner();
        idle();
        TextView label = frame.findViewById(id("zhexin_ad_label_tv"));
        assertEquals("Ad native-banner", label.getText().toString());
        // The banner layout is the label's grandparent, and its layout params carry the gravity
        // checked below.
        LinearLayout bannerView = (LinearLayout) label.getParent().getParent();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravity(bannerView));
        assertTrue(NativeViewFactoryTest.imageShown(NativeViewFactoryTest.image(bannerView, "zhexin_ad_image_iv")));
        // a second load without a hide moves it
        HMSMediaManager.loadNativeBanner(false);
        idle();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity(bannerView));
        // The same view object is still a child of frame, so the move added no copy.
        assertEquals(frame, bannerView.getParent());
        // The unlike button is expected to empty the banner view but leave it attached. The next
        // load fills it again with one child.
        bannerView.findViewById(id("zhexin_unlike_iv")).performClick();
        assertEquals(0, bannerView.getChildCount());

        HMSMediaManager.loadNativeBanner(true);
        idle();
        assertEquals(1, bannerView.getChildCount());
        HMSMediaManager.hideNativeBanner();
        idle();
        // Hiding is expected to detach the banner view from the container.
        assertNull(bannerView.getParent());
    }

    @Test
    public void rewardedVideoSendsTheRewardOnlyWithACallback() {
        // The message sent to the game is expected to contain the three values joined as
        // GameObject.OnReward(coins).
        RewardLoader.setCallback("GameObject", "OnReward", "coins");
        HMSMediaManager.loadRewardedVideo();
        idle();
        assertEquals(1, unityMessages());
        assertTrue(ShadowLog.getLogsForTag("UnityPlayer").get(0).msg.contains("GameObject.OnReward(coins)"));

        // a loader given its own slot id plays that slot
        String slot = Constants.REWARDED_VIDEO_POS_ID;
        // Emptying the shared slot id shows that the reward comes from the id given to init; the
        // finally restores it.
        Constants.REWARDED_VIDEO_POS_ID = "";
        try {
            RewardLoader own = new RewardLoader();
            own.init(host, "own-reward");
            own.tryPlay();
            idle();
            assertEquals(2, unityMessages());
        } finally {
            Constants.REWARDED_VIDEO_POS_ID = slot;
        }

        // With the callback cleared, another rewarded video is expected to send no message, so the
        // count stays at 2.
        RewardLoader.setCallback(null, null, null);
        HMSMediaManager.loadRewardedVideo();
        idle();
        assertEquals(2, unityMessages());
    }

    @Test
    public void gateRefusesEveryCallUntilTheMediaFlagIsSet() {
        HMSMediaManager.loadNative();
        idle();
        // With isUnlimited false and the media flag still 0, each of the four calls below is
        // expected to change nothing and log one FORBID line. The native ad shown earlier is
        // expected to stay.
        HMSMediaManager.isUnlimited = false;
        HMSMediaManager.hideNative();
        HMSMediaManager.loadBanner(false);
        HMSMediaManager.loadNativeBanner();
        RewardLoader.setCallback("GameObject", "OnReward", "coins");
        HMSMediaManager.loadRewardedVideo();
        idle();
        assertNotNull(title());
        assertNull(banner());
        assertNull(frame.findViewById(id("zhexin_ad_image_iv")));
        assertEquals(0, unityMessages());
        int forbidden = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(HMSMediaManager.TAG)) {
            forbidden += item.msg.contains("FORBID") ? 1 : 0;
        }
        // Four refused calls give four FORBID lines; the rewarded video is refused even with a
        // callback set.
        assertEquals(4, forbidden);

        // Setting the media flag to 1 opens the gate while isUnlimited is still false.
        ILBridge.setMediaFlag(1);
        HMSMediaManager.loadBanner(false);
        idle();
        assertNotNull(banner());
    }

    @Test
    public void resourcesAreFoundByName() {
        assertEquals(R.layout.zhexin_ad_item_banner, HMSMediaManager.getResourceLayout("zhexin_ad_item_banner"));
        assertEquals(R.id.zhexin_ad_root_layout, HMSMediaManager.getResourceId("zhexin_ad_root_layout"));
        assertEquals(R.string.app_name, HMSMediaManager.getResourceString("app_name"));
        assertEquals(R.drawable.hw_splash_pic, HMSMediaManager.getResourceDrawable("hw_splash_pic"));
        assertEquals(R.drawable.app_icon, HMSMediaManager.getResourceId("drawable", "app_icon"));
        // An unknown name is expected to give 0 rather than throw.
        assertEquals(0, HMSMediaManager.getResourceLayout("no_such_layout"));
        assertEquals(0, HMSMediaManager.getResourceColor("no_such_color"));
    }
}
