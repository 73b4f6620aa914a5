// Stand-in for the hianalytics core's SystemPropertyReader: reads android.os.SystemProperties.
package com.huawei.hianalytics.core.common.system;

import android.os.SystemProperties;

public class SystemPropertyReader {
    public static String getSystemProperty(String key, String def) {
        return SystemProperties.get(key, def);
    }
}
