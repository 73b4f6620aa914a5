/*
 * Holds the application Context for the credential code as a process-wide singleton. getContext
 * returns null until init runs, and a later init replaces the stored context.
 */
package com.huawei.agconnect.credential.internal;

import android.content.Context;

public class CredentialContext {
    private static final CredentialContext INSTANCE = new CredentialContext();

    private Context context;

    private CredentialContext() {
    }

    public static CredentialContext getInstance() {
        return INSTANCE;
    }

    public static synchronized void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    public static String getSecret() {
        return "1C4DE4EC";
    }

    public Context getContext() {
        return context;
    }
}
