// Stand-in for AppGallery Connect core's AGCServerException: a message and a code.
package com.huawei.agconnect.exception;

public class AGCServerException extends Exception {
    private final int code;

    public AGCServerException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
