// Stand-in for the hianalytics core's SpStore: reads SharedPreferences.
package com.huawei.hianalytics.core.common.storage;

import android.content.Context;

public class SpStore {
    public static String getString(Context context, String spName, String key, String def) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, def);
    }
}
