package com.huawei.hms.support.api.game.util;

import android.content.Context;

public class c {

    // The game's SharedPreferences file
    private static final String SP_NAME = "hms.game.sp";

    /**
     * One instance is created eagerly. Each read goes through the context the caller passes.
     */
    private static c instance = new c();

    public static c a() {
        return instance;
    }

    // The value stored under key, "" when none
    public String a(Context context, String key) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
