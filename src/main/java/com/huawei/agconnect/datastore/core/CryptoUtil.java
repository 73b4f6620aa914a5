/*
 * Creates an ICrypto through a class's no-argument constructor; a null class and a failed creation
 * both give null, and only the failure is logged.
 */
package com.huawei.agconnect.datastore.core;

import android.util.Log;

import com.huawei.agconnect.datastore.annotation.ICrypto;

public class CryptoUtil {
    // an ICrypto of the given class, null for none
    public static ICrypto getHelper(Class<?> type) {
        if (type == null) {
            return null;
        }
        try {
            return (ICrypto) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.e("CryptoUtil", "cannot create " + type);
            return null;
        }
    }
}
