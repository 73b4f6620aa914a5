// Stand-in for a Huawei device's API com.huawei.android.util.HwNotchSizeUtil: the screen's notch size.
package com.huawei.android.util;

public class HwNotchSizeUtil {

    // The device's notch {width, height}; {0, 0} without one
    public static int[] notchSize = new int[] { 0, 0 };

    public static int[] getNotchSize() {
        return notchSize;
    }
}
