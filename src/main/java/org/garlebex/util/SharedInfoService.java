/*
 * Reads and writes the privacy-consent flag in a private preferences file. Each getInstance
 * returns a new wrapper over the same file, so the file is the only shared state.
 */
package org.garlebex.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedInfoService {
    private static final String SP_NAME = "hms_media_info";
    private static final String KEY_AGREE_PROTOCOL = "agree_protocol";
    private final SharedPreferences preferences;

    private SharedInfoService(Context context) {
        // Uses the application context, so a wrapper made from an Activity does not hold that
        // Activity.
        preferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    public boolean getIsAgreeProtocol() {
        // False until a value has been stored.
        return preferences.getBoolean(KEY_AGREE_PROTOCOL, false);
    }

    public void setIsAgreeProtocol(boolean agree) {
        // apply writes to disk in the background; reads from here see the new value at once.
        preferences.edit().putBoolean(KEY_AGREE_PROTOCOL, agree).apply();
    }
}
