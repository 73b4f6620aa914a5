// Stand-in for AppGallery Connect's network kit: HttpsException, a call that got no answer.
package com.huawei.agconnect.https;

public class HttpsException extends Exception {
    private final boolean hasRequest;

    HttpsException(boolean hasRequest, Throwable cause) {
        super(cause);
        this.hasRequest = hasRequest;
    }

    // the request went out
    public boolean hasRequest() {
        return hasRequest;
    }
}
