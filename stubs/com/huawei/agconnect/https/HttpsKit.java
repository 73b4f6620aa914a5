// Stand-in for AppGallery Connect's network kit: HttpsKit runs a Method on an OkHttpClient and answers a Task.
package com.huawei.agconnect.https;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpsKit {
    private final OkHttpClient client;

    private HttpsKit(OkHttpClient client) {
        this.client = client;
    }

    public Caller create(Context context) {
        return new Caller();
    }

    public static class Builder {
        private OkHttpClient client;

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public HttpsKit build() {
            return new HttpsKit(client);
        }
    }

    public class Caller {
        public Task<HttpsResult> execute(Method method) {
            final TaskCompletionSource<HttpsResult> source = new TaskCompletionSource<>();
            client.newCall(method.create()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    source.setException(new HttpsException(!(e instanceof ConnectException), e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        source.setResult(new HttpsResult(response.code(), response.body().string()));
                    } catch (IOException e) {
                        source.setException(new HttpsException(true, e));
                    } finally {
                        response.close();
                    }
                }
            });
            return source.getTask();
        }
    }
}
