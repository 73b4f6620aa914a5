package com.huawei.hianalytics.identity;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hianalytics.core.common.config.store.PushTokenStore;
import com.huawei.hianalytics.core.common.storage.SpStore;

public class IdentityManager {
    private static IdentityManager instance;
    private Context context;

    /**
     * Takes the class lock on every call; the instance is created only once.
     */
    public static IdentityManager getInstance() {
        synchronized (IdentityManager.class) {
            if (instance == null) {
                instance = new IdentityManager();
            }
            return instance;
        }
    }

    /**
     * get system value
     *
     * @param key          param name
     * @param defaultValue default param
     * @return value
     */
    public String getSystemValueOrDefault(String key, String defaultValue) {
        return IdentityApi.readSystemValueOrDefault(context, key, defaultValue);
    }

    /**
     * get aaid
     *
     * @return aaid
     */
    public String getAaid() {
        return IdentityApi.getAaid();
    }

    /**
     * get push token
     *
     * @return push token
     */
    public String getPushToken() {
        // The in-memory value is checked first; when it is empty, the value falls back to the
        // SharedPreferences file "global_v2", key "push_token".
        String pushToken = PushTokenStore.getInstance().getConfig().getPushToken();
        if (TextUtils.isEmpty(pushToken)) {
            pushToken = SpStore.getString(context, "global_v2", "push_token", "");
            // Writes back even an empty value, so while nothing is stored, every call reads
            // storage again.
            PushTokenStore.getInstance().getConfig().setPushToken(pushToken);
        }
        return pushToken;
    }

    /**
     * get system value
     *
     * @param key          param name
     * @param defaultValue default param
     * @return value
     */
    public String getSystemValue(String key, String defaultValue) {
        return IdentityApi.readSystemValue(context, key, defaultValue);
    }

    /**
     * get token
     *
     * @return token
     */
    public String getToken() {
        return IdentityApi.getToken();
    }

    /**
     * Only the first non-null context is kept and later calls are ignored. Until then the context
     * is null, and every context-based method uses whatever is held.
     */
    public void setContext(Context context) {
        if (this.context == null) {
            this.context = context;
        }
    }

    /**
     * do aaid init
     */
    public void init() {
        IdentityApi.init(context);
    }
}
