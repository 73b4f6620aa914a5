/*
 * Rebuilds each request passing through this OkHttp interceptor with a client_id header read from
 * the bundled settings and a package_name header from the credential context's app, then sends
 * that copy on down the chain.
 */
package com.huawei.agconnect.common.network;

import android.content.Context;

import com.huawei.agconnect.credential.internal.CredentialContext;
import com.huawei.agconnect.credential.internal.CredentialRequest;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

// adds the app's identifying headers to every request
public class RequestInterceptor implements Interceptor {
    public static final RequestInterceptor INSTANCE = new RequestInterceptor();

    @Override
    public Response intercept(Chain chain) throws IOException {
        // CredentialContext must already hold a context, and the settings asset is opened again on
        // each request; a missing client id goes out as an empty header.
        Context context = CredentialContext.getInstance().getContext();
        return chain.proceed(chain.request().newBuilder()
                .header("client_id", CredentialRequest.setting("client", "client_id"))
                .header("package_name", context.getPackageName())
                .build());
    }
}
