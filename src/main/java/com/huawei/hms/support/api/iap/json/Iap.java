package com.huawei.hms.support.api.iap.json;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.utils.a_2;

/**
 * Static factory only, and the private constructor blocks instantiation.
 */
public class Iap {

    private Iap() {
    }

    /**
     * getIapClient with Activity
     * @param activity activity
     * @return IapClient
     */
    public static IapClient getIapClient(Activity activity) {
        // Each call returns a new client; nothing is cached.
        a_2.b(activity);
        return new IapClientImpl(activity);
    }

    /**
     * getIapClient with Context
     * @param context context
     * @return IapClient
     */
    public static IapClient getIapClient(Context context) {
        a_2.b(context);
        return new IapClientImpl(context);
    }
}
