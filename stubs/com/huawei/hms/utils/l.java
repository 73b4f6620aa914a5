// Stand-in for HMS Core SDK's utility com.huawei.hms.utils.l: the app's version name.
package com.huawei.hms.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.huawei.hms.support.log.a_2;

public class l {

    public static String a(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            a_2.d("Util", "version name not found");
            return "";
        }
    }
}
