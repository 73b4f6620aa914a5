// Stand-in for HUAWEI Ads SDK's HiAd: the SDK's settings, the user-info consent kept on the device.
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class HiAd {
    private final SharedPreferences prefs;

    private HiAd(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("hiad_sdk", Context.MODE_PRIVATE);
    }

    public static HiAd getInstance(Context context) {
        return new HiAd(context);
    }

    public void initLog(boolean enable, int level) {
        Log.d("HiAd", "initLog enable=" + enable + ", level=" + level);
    }

    public void enableUserInfo(boolean enable) {
        prefs.edit().putBoolean("user_info", enable).apply();
    }

    public boolean isEnableUserInfo() {
        return prefs.getBoolean("user_info", false);
    }
}
