/*
 * Lazily builds and caches one OkHttpClient for the process, with timeouts, an SSL socket factory
 * set up from the context, and RequestInterceptor. getClient is synchronized, so the first
 * caller's context decides the configuration and later contexts are ignored.
 */
package com.huawei.agconnect.common.network;

import android.content.Context;

import com.huawei.agconnect.https.OKHttpBuilder;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import okhttp3.OkHttpClient;

class OkHttpClientHolder {
    private static OkHttpClientHolder instance;

    private OkHttpClient client;

    private OkHttpClientHolder(Context context) {
        initClient(context);
    }

    static synchronized OkHttpClient getClient(Context context) {
        if (instance == null) {
            // If the constructor throws, instance stays null and the next call tries to build the
            // client again.
            instance = new OkHttpClientHolder(context);
        }
        return instance.client;
    }

    private void initClient(Context context) {
        try {
            client = new OKHttpBuilder().connectTimeout(5 * 1000).readTimeout(5 * 1000).writeTimeout(5 * 1000)
                    .sslSocketFactory(com.huawei.a.a.a.b.b.a(context), new com.huawei.a.a.a.b.c(context))
                    .addInterceptor(RequestInterceptor.INSTANCE).build();
        } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException |
                IllegalAccessException | KeyManagementException e) {
            // Checked failures during SSL setup fall back to a client that has only the
            // interceptor, without the timeouts or SSL settings above.
            client = new OKHttpBuilder().addInterceptor(RequestInterceptor.INSTANCE).build();
        } catch (Throwable e) {
            // fall back to a plain client, then let the error propagate
            client = new OKHttpBuilder().addInterceptor(RequestInterceptor.INSTANCE).build();
            // Only unchecked throwables reach this point, because the checked ones are caught
            // above; the fallback client is discarded since the constructor fails.
            throw e;
        }
    }
}
