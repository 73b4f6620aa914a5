// Stand-in for HMS Core SDK's log helper (com.huawei.hms.support.log): writes to android.util.Log.
package com.huawei.hms.support.log;

import android.util.Log;

public class a_2 {
    // info
    public static void b(String tag, String msg) {
        Log.i(tag, msg);
    }

    // error
    public static void d(String tag, String msg) {
        Log.e(tag, msg);
    }
}
