// Stand-in for AppGallery Connect's network kit: Method, a GET or a POST of a request (HttpsRequest names the URL).
package com.huawei.agconnect.https;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class Method {
    abstract Request create();

    static String url(Object request) {
        return ((HttpsRequest) request).getUrl();
    }

    public static class Get<T> extends Method {
        private final T request;

        public Get(T request) {
            this.request = request;
        }

        @Override
        Request create() {
            return new Request.Builder().url(url(request)).get().build();
        }
    }

    // sends the request as JSON
    public static class Post<T> extends Method {
        private final T request;

        private final Adapter.Factory factory;

        public Post(T request, Adapter.Factory factory) {
            this.request = request;
            this.factory = factory;
        }

        @Override
        Request create() {
            String json = factory.requestBodyAdapter().adapter(request);
            return new Request.Builder().url(url(request))
                    .post(RequestBody.create(json, MediaType.get("application/json; charset=utf-8"))).build();
        }
    }
}
