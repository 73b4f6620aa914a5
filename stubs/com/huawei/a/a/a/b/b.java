// Stand-in for AppGallery Connect's secure network kit (com.huawei.a.a.a.b): an SSLSocketFactory on the platform's trust store.
package com.huawei.a.a.a.b;

import android.content.Context;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class b {
    // declares the kit's failures as its callers catch them
    public static SSLSocketFactory a(Context context) throws IOException, NoSuchAlgorithmException,
            CertificateException, KeyStoreException, IllegalAccessException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[] {new c(context)}, null);
        return sslContext.getSocketFactory();
    }
}
