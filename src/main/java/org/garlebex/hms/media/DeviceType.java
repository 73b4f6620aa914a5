/*
 * Device codes for native ad requests; NativeBannerLoader passes PHONE.
 */
package org.garlebex.hms.media;

public class DeviceType {
    public static int BOX = 7;
    // pad广告
    public static int TABLET = 5;
    // 手机广告
    public static int PHONE = 4;
}
