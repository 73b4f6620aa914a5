// Stand-in for the hianalytics core's HiLogger: writes to android.util.Log.
package com.huawei.hianalytics.core.common.log;

import android.util.Log;

public class HiLogger {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
