/*
 * Holds the ad slot ids and switches read by the media loaders. HMSMediaManager only initialises a
 * loader whose slot id is non-empty and not "0", and IS_TEST is passed with each native banner
 * request to ask for test ads.
 */
package org.garlebex.hms.media;

public class Constants {
    public static String MAIN_ACTIVITY = "org.garlebex.player.PlayerMainActivity";
    public static String APP_ID = "YOUR_APP_ID";
    public static String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";
    public static String LAND_SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";
    public static String BANNER_POS_ID = "YOUR_BANNER_POS_ID";
    public static String REWARDED_VIDEO_POS_ID = "YOUR_REWARDED_VIDEO_POS_ID";

    // "0" 表示不加载该广告位
    public static String NATIVE_BANNER_POS_ID = "0";
    public static String NATIVE_POS_ID = "YOUR_NATIVE_POS_ID";
    public static String NATIVE_INTER_POS_ID = "YOUR_NATIVE_POS_ID";
    public static String NATIVE_VIDEO_POS_ID = "0";

    public static boolean IS_BANNER_LOOP = false;
    // 测试广告标志
    public static boolean IS_TEST = false;
}
