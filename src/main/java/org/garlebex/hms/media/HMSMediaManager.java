/*
 * Static entry point that owns one loader per ad kind and routes load and hide calls to them.
 * initContext() must run before the resource lookups, and initLoader() before any load.
 * initLoader() records the host activity and container and initialises only the loaders whose slot
 * id in Constants is set and not "0". Every public load and hide method first asks canShowAD()
 * and, if refused, logs and returns; each load also sets MEDIA_COUNT to 1 before delegating. The
 * three NativeLoader instances are separate objects fed different slot ids but sharing one
 * container.
 */
package org.garlebex.hms.media;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.inter.HiAd;

import org.garlebex.sharp.ILBridge;
import org.garlebex.util.IOUtils;

public class HMSMediaManager {
    private static Context context;
    public static final String TAG = "HMS_MEDIA";

    /**
     * Loaders are created eagerly but stay uninitialised until initLoader(); a loader whose slot
     * is skipped there is still called by the matching load and hide methods.
     */
    private static BannerLoader bannerLoader = new BannerLoader();
    private static RewardLoader rewardLoader = new RewardLoader();
    private static NativeLoader nativeLoader = new NativeLoader();
    private static NativeLoader nativeInterLoader = new NativeLoader();
    private static NativeLoader nativeVideoLoader = new NativeLoader();
    private static NativeBannerLoader nativeBannerLoader = new NativeBannerLoader();
    // 广告显示标识
    public static int MEDIA_COUNT = 0;
    public static FrameLayout mediaContainer;
    public static Activity mediaHost;

    // 不限制
    public static boolean isUnlimited = true;

    /**
     * True when the bridge flag is non-zero or isUnlimited is set; with isUnlimited true, as
     * initialised, every call passes regardless of the flag.
     */
    public static boolean canShowAD() {
        return ILBridge.getMediaFlag() != 0 || isUnlimited;
    }

    /**
     * Resolves the resource id by type and name, then reads its pixel size; an unknown name yields
     * id 0, for which Resources throws NotFoundException.
     */
    public static int getDimensionPixelSize(String type, String name) {
        return context.getResources().getDimensionPixelSize(context.
                getResources().getIdentifier(name, type, context.getPackageName()));
    }

    /**
     * Each getResource helper returns the id for a name in the app's own package, or 0 when no
     * resource matches; all of them need initContext() to have run.
     */
    public static int getResourceAnim(String name) {
        return context.getResources().getIdentifier(name, "anim", context.getPackageName());
    }

    public static int getResourceArray(String name) {
        return context.getResources().getIdentifier(name, "array", context.getPackageName());
    }

    public static int getResourceAttr(String name) {
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }

    public static int getResourceBool(String name) {
        return context.getResources().getIdentifier(name, "bool", context.getPackageName());
    }

    public static int getResourceColor(String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    public static int getResourceDimen(String name) {
        return context.getResources().getIdentifier(name, "dimen", context.getPackageName());
    }

    public static int getResourceDrawable(String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getResourceId(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getResourceId(String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResourceInteger(String name) {
        return context.getResources().getIdentifier(name, "integer", context.getPackageName());
    }

    public static int getResourceLayout(String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getResourceMenu(String name) {
        return context.getResources().getIdentifier(name, "menu", context.getPackageName());
    }

    public static int getResourceString(String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static int getResourceStyle(String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    /**
     * Hiding passes the same canShowAD() gate as loading, so when the gate refuses, a banner
     * already shown stays in place.
     */
    public static void hideBanner() {
        if (!canShowAD()) {
            Log.e(TAG, "hideBanner(): FORBID 0");
            return;
        }
        bannerLoader.hide();
    }

    public static void hideInterNative() {
        if (!canShowAD()) {
            Log.e(TAG, "hideInterNative(z): FORBID 0");
            return;
        }
        nativeInterLoader.hide();
    }

    public static void hideNative() {
        if (!canShowAD()) {
            Log.e(TAG, "hideNative(z): FORBID 0");
            return;
        }
        nativeLoader.hide();
    }

    public static void hideNativeBanner() {
        if (!canShowAD()) {
            Log.e(TAG, "hideNativeBanner(): FORBID 0");
            return;
        }
        nativeBannerLoader.hide();
    }

    public static void initContext(Context context) {
        HMSMediaManager.context = context;
    }

    private static void initController(Context context) {
        Log.d(TAG, "HMMSMediaManager calling initController(Context)");
    }

    public static void initLoader(Activity activity, FrameLayout frameLayout) {
        mediaHost = activity;
        mediaContainer = frameLayout;
        // Each slot id is checked for empty and for "0"; with NATIVE_BANNER_POS_ID at "0" the
        // native banner loader is skipped, and a later loadNativeBanner() only logs that its
        // adLoader is null.
        if (!IOUtils.isEmpty(Constants.BANNER_POS_ID) && !Constants.BANNER_POS_ID.equals("0")) {
            bannerLoader.init(activity, frameLayout);
        }

        if (!IOUtils.isEmpty(Constants.NATIVE_POS_ID) && !Constants.NATIVE_POS_ID.equals("0")) {
            nativeLoader.init(activity, Constants.NATIVE_POS_ID, frameLayout);
        }

        if (!IOUtils.isEmpty(Constants.REWARDED_VIDEO_POS_ID) && !Constants.REWARDED_VIDEO_POS_ID.equals("0")) {
            rewardLoader.init(activity);
        }

        if (!IOUtils.isEmpty(Constants.NATIVE_BANNER_POS_ID) && !Constants.NATIVE_BANNER_POS_ID.equals("0")) {
            nativeBannerLoader.init(activity, frameLayout);
        }

        if (!IOUtils.isEmpty(Constants.NATIVE_INTER_POS_ID) && !Constants.NATIVE_INTER_POS_ID.equals("0")) {
            nativeInterLoader.init(activity, Constants.NATIVE_INTER_POS_ID, frameLayout);
        }

        if (!IOUtils.isEmpty(Constants.NATIVE_VIDEO_POS_ID) && !Constants.NATIVE_VIDEO_POS_ID.equals("0")) {
            nativeVideoLoader.init(activity, Constants.NATIVE_VIDEO_POS_ID, frameLayout);
        }

        HiAd.getInstance(activity).initLog(true, 4);

    }

    public static void loadBanner() {
        if (!canShowAD()) {
            Log.e(TAG, "loadBanner(): FORBID 0");
            return;
        }
        MEDIA_COUNT = 1;
        bannerLoader.load();
    }

    /**
     * top chooses the edge: true pins the banner to the top, false to the bottom; the no-argument
     * form uses the top.
     */
    public static void loadBanner(boolean top) {
        if (!canShowAD()) {
            Log.e(TAG, "loadBanner(z): FORBID 0");
            return;
        }
        MEDIA_COUNT = 1;
        bannerLoader.load(top);
    }

    public static void loadInterNative() {
        if (!canShowAD()) {
            Log.e(TAG, "loadInterNative(z): FORBID 0");
            return;
        }
        MEDIA_COUNT = 1;
        nativeInterLoader.load();
    }


    public static void loadNative() {
        if (!canShowAD()) {
            Log.e(TAG, "loadNative(z): FORBID 0");
            return;
        }
        MEDIA_COUNT = 1;
        nativeLoader.load();
    }

    public static void loadNativeBanner() {
        if (!canShowAD()) {
            Log.e(TAG, "loadNativeBanner(): FORBID 0");
            return;
        }
        MEDIA_COUNT = 1;
        nativeBannerLoader.load();
    }

    public static void loadNativeBanner(boolean top) {
        if (!canShowAD()) {
            Log.e(TAG, "loadNativeBanner(z): FORBID 0");
            return;
        }
        MEDIA_COUNT = 1;
        nativeBannerLoader.load(top);
    }

    public static void loadRewardedVideo() {
        if (!canShowAD()) {
            Log.e(TAG, "loadRewardedVideo(): FORBID 0");
            return;
        }
        MEDIA_COUNT = 1;
        rewardLoader.tryPlay();
    }

    /**
     * While NATIVE_VIDEO_POS_ID is "0", initLoader() skips the video loader, so this call reaches
     * an uninitialised NativeLoader.
     */
    public static void loadVideoNative() {
        if (!canShowAD()) {
            Log.e(TAG, "loadVideoNative(z): FORBID 0");
            return;
        }
        MEDIA_COUNT = 1;
        nativeVideoLoader.load();
    }

}
