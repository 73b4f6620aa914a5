/*
 * Process-wide singleton that copies an AccessToken's string and expiry into and out of one fixed
 * SharedPrefUtil file, writing straight into the token's package-private fields.
 */
package com.huawei.agconnect.credential.internal;

import com.huawei.agconnect.datastore.core.SharedPrefUtil;

// keeps the access token in the app's storage
public class TokenStore {
    private static final String FILE = "com.huawei.agconnect.credential";

    private static final TokenStore INSTANCE = new TokenStore();

    public static TokenStore getInstance() {
        return INSTANCE;
    }

    public void restoreToken(AccessToken token) {
        SharedPrefUtil prefs = SharedPrefUtil.getInstance();
        // With nothing stored the token gets "" and 0, which isValid rejects, so a fetch is
        // needed.
        token.token = (String) prefs.get(FILE, "token", String.class, "", null);
        token.expiration = (Long) prefs.get(FILE, "expiration", Long.class, 0L, null);
    }

    public void saveToken(AccessToken token) {
        SharedPrefUtil prefs = SharedPrefUtil.getInstance();
        // The null last argument names no crypto class; SharedPrefUtilTest shows that a null class
        // stores the value as it is.
        prefs.put(FILE, "token", String.class, token.token, null);
        prefs.put(FILE, "expiration", Long.class, token.expiration, null);
    }
}
