package com.huawei.hianalytics.identity;

import android.content.Context;

import com.huawei.hianalytics.core.common.system.IdentityBase;

/**
 * base class of identity API
 */
public abstract class IdentityApi extends IdentityBase {

    /**
     * get aaid
     *
     * @return aaid
     */
    public static String getAaid() {
        return AaidProcessor.getInstance().getAaid();
    }

    /**
     * A null context is ignored. Otherwise the current aaid is deleted and then synced again, so a
     * new one is requested.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        AaidProcessor.getInstance().deleteAaid(context);
    }

    /**
     * get token
     * @return token
     */
   public static String getToken(){
        return TokenProcessor.getInstance().getToken();
   }
}
