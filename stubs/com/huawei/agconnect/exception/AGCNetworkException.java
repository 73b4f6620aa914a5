// Stand-in for AppGallery Connect core's AGCNetworkException: a message and a code.
package com.huawei.agconnect.exception;

public class AGCNetworkException extends Exception {
    private final int code;

    public AGCNetworkException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
