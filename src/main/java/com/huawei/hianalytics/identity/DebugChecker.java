/*
 * Reports debug mode only when the system property debug.huawei.hms.analytics.app is set to this
 * app's package name.
 */
package com.huawei.hianalytics.identity;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hianalytics.core.common.system.SystemPropertyReader;
import com.huawei.hianalytics.core.common.log.HiLogger;

public class DebugChecker extends SystemPropertyReader {
    public static boolean isDebugMode(Context context) {
        String debugAuthority = getSystemProperty("debug.huawei.hms.analytics.app", "");
        if (context == null || TextUtils.isEmpty(debugAuthority)) {
            HiLogger.debug("opennessSdk", "debugMode disabled.");
            return false;
        }
        // This is an exact match against the package name; any other value gives false.
        return debugAuthority.equals(context.getPackageName());
    }
}
