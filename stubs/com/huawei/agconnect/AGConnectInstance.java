// Stand-in for AppGallery Connect core's AGConnectInstance: holds the app context and answers its services.
package com.huawei.agconnect;

import android.content.Context;

import com.huawei.agconnect.core.service.auth.CredentialsProvider;
import com.huawei.agconnect.credential.internal.CredentialContext;
import com.huawei.agconnect.credential.internal.CredentialsProviderImpl;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

public class AGConnectInstance {
    private static AGConnectInstance instance;

    private CredentialsProviderImpl credentialsProvider;

    public static AGConnectInstance getInstance() {
        return instance;
    }

    public static synchronized void initialize(Context context) {
        CredentialContext.init(context);
        SharedPrefUtil.init(context);
        instance = new AGConnectInstance();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> type) {
        if (CredentialsProvider.class.equals(type)) {
            if (credentialsProvider == null) {
                credentialsProvider = new CredentialsProviderImpl();
            }
            return (T) credentialsProvider;
        }
        // Any type but CredentialsProvider gives null in this stub, while the real instance
        // answers the services registered by its loaded modules.
        return null;
    }
}
