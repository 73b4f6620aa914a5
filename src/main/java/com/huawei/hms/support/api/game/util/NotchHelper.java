/*
 * Keeps one shared instance that reads a display size pair by reflection on a platform utility
 * class and caches its second element as the notch height, so later calls skip the reflective
 * lookup. a(Activity) returns the height and calls getNotchSize only while the cache is 0 and the
 * activity is still running. a(Context) separately reads a boolean flag from the app's manifest
 * meta-data.
 */
package com.huawei.hms.support.api.game.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.huawei.hms.support.log.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotchHelper {

    /**
     * Created lazily by a() and never replaced, so every caller shares one cached height.
     */
    private static NotchHelper instance;

    // Cached notch height, 0 until it has been read
    private int notchHeight;

    private NotchHelper() {

    }

    /**
     * 单例
     * @return NotchHelper
     */
    public static synchronized NotchHelper a() {
        if (instance == null) {
            instance = new NotchHelper();
        }
        return instance;
    }

    // Returns the cached notch height, reading it once from a running activity
    public int a(Activity activity) {
        // A null or finishing activity never triggers a read, so this returns whatever is cached,
        // which is 0 if nothing has been read yet.
        if (activity == null || activity.isFinishing()) {
            return notchHeight;
        }
        // 0 doubles as the unread marker, so a device that reports a height of 0 repeats the
        // reflective lookup on every call.
        if (notchHeight == 0) {
            int[] result = getNotchSize(activity);
            notchHeight = result[1];
        }
        return notchHeight;
    }

    // Reads the notch size through HwNotchSizeUtil; {0, 0} when it is not available
    private int[] getNotchSize(Context context) {
        int[] result = new int[] { 0, 0 };
        // Any of the four caught reflection failures leaves result at {0, 0}, which a(Activity)
        // then stores as 0 and retries on a later call.
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class<?> mHwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method mGetNotchSize = mHwNotchSizeUtil.getMethod("getNotchSize");
            result = (int[]) mGetNotchSize.invoke(mHwNotchSizeUtil);
        } catch (NoSuchMethodException e) {
            a_2.d("NotchHelper", "getNotchSize meet NoSuchMethodException");
        } catch (IllegalAccessException e) {
            a_2.d("NotchHelper", "getNotchSize meet IllegalAccessException");
        } catch (InvocationTargetException e) {
            a_2.d("NotchHelper", "getNotchSize meet InvocationTargetException");
        } catch (ClassNotFoundException e) {
            a_2.d("NotchHelper", "getNotchSize meet ClassNotFoundException");
        }
        return result;
    }

    // Whether the app's meta-data sets android.notch_support
    public boolean a(Context context) {
        if (context == null) {
            return false;
        }

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null) {
                return bundle.getBoolean("android.notch_support");
            }
        } catch (PackageManager.NameNotFoundException e) {
            a_2.d("NotchHelper", "get android.notch_support data error:");
        }
        return false;
    }
}
