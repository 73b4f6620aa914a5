/*
 * Turns a request object into an asynchronous HTTPS call and converts the outcome into a Task of
 * the requested response type. call fetches the shared OkHttpClient from OkHttpClientHolder using
 * the context stored in CredentialContext, wraps it in an HttpsKit, and picks POST or GET. Both
 * listeners run on the completing thread and settle the single TaskCompletionSource whose Task is
 * returned at once, so callers see either a parsed response or an AGCServerException or
 * AGCNetworkException.
 */
package com.huawei.agconnect.common.network;

import android.content.Context;
import android.util.Log;

import com.huawei.agconnect.credential.internal.CredentialContext;
import com.huawei.agconnect.exception.AGCNetworkException;
import com.huawei.agconnect.exception.AGCServerException;
import com.huawei.agconnect.https.Adapter;
import com.huawei.agconnect.https.HttpsException;
import com.huawei.agconnect.https.HttpsKit;
import com.huawei.agconnect.https.HttpsResult;
import com.huawei.agconnect.https.Method;
import com.huawei.agconnect.https.adapter.JsonAdapterFactory;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

import okhttp3.OkHttpClient;

public class HttpRequestHelper {
    /**
     * One JSON adapter factory is shared by every call, both for encoding POST bodies and for
     * decoding responses.
     */
    private static final Adapter.Factory factory = new JsonAdapterFactory();

    public static <Req, Rsp> Task<Rsp> call(final Req request, int method, final Class<Rsp> responseType) {
        // Holds whatever CredentialContext.init stored; before init has run this is null.
        Context context = CredentialContext.getInstance().getContext();
        final TaskCompletionSource<Rsp> taskSource = new TaskCompletionSource<>();
        OkHttpClient client = OkHttpClientHolder.getClient(context);
        HttpsKit kit = new HttpsKit.Builder().client(client).build();
        Method interMethod = null;
        // 1 selects POST, anything else GET
        if (method == 1) {
            // POST serializes the request body through the JSON factory, while GET passes the
            // request without it.
            interMethod = new Method.Post<>(request, factory);
        } else {
            interMethod = new Method.Get<>(request);
        }
        kit.create(context).execute(interMethod)
                .addOnSuccessListener(TaskExecutors.immediate(), new OnSuccessListener<HttpsResult>() {
                    @Override
                    public void onSuccess(HttpsResult result) {
                        if (result.isSuccess()) {
                            Rsp rsp = null;
                            // String responses are handed back raw; any other type is decoded from
                            // JSON into responseType.
                            if (String.class.equals(responseType)) {
                                rsp = (Rsp) result.getResponse();
                            } else {
                                rsp = result.getResponse(responseType, factory);
                            }
                            taskSource.setResult(rsp);
                        } else {
                            // A call that completed with a non-success result becomes a server
                            // error carrying the result's message and code.
                            AGCServerException exception = new AGCServerException(result.getErrorMsg(),
                                    result.code());
                            taskSource.setException(exception);
                        }
                    }
                })
                .addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        Exception returnExp = null;
                        if (exception instanceof HttpsException) {
                            HttpsException httpsException = (HttpsException) exception;
                            // The second argument is 1 when the HttpsException reports that a
                            // request existed and 0 otherwise, and the stack trace becomes the
                            // message.
                            int sent = httpsException.hasRequest() ? 1 : 0;
                            returnExp = new AGCNetworkException(Log.getStackTraceString(exception), sent);
                            taskSource.setException(returnExp);
                        } else {
                            // Any other failure maps to a server exception with code 2, again with
                            // the stack trace as its message.
                            returnExp = new AGCServerException(Log.getStackTraceString(exception), 2);
                            taskSource.setException(returnExp);
                        }
                    }
                });

        // Returned before the call finishes; the listeners above complete it later.
        return taskSource.getTask();
    }
}
