// Stand-in for the hianalytics core's IdentityBase: system values for the identity API.
package com.huawei.hianalytics.core.common.system;

import android.content.Context;
import android.text.TextUtils;

public abstract class IdentityBase {
    public static String readSystemValue(Context context, String key, String def) {
        return SystemPropertyReader.getSystemProperty(key, def);
    }

    // the default also when the value is empty
    public static String readSystemValueOrDefault(Context context, String key, String def) {
        String value = readSystemValue(context, key, def);
        return TextUtils.isEmpty(value) ? def : value;
    }
}
