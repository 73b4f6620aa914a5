// Stand-in for AppGallery Connect's network kit: HttpsResult, an HTTP answer's code and body.
package com.huawei.agconnect.https;

public class HttpsResult {
    private final int code;

    private final String body;

    HttpsResult(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public boolean isSuccess() {
        return code >= 200 && code < 300;
    }

    public int code() {
        return code;
    }

    public String getErrorMsg() {
        return body;
    }

    public String getResponse() {
        return body;
    }

    public <T> T getResponse(Class<T> type, Adapter.Factory factory) {
        return factory.responseBodyAdapter(type).adapter(body);
    }
}
