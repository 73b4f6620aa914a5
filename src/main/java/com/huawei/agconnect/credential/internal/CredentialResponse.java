/*
 * Read-only holder for the token endpoint's answer: the token, its lifetime, and a status with
 * code and message. The provider test's 401 answer carries only a status and fails with that code
 * and message.
 */
package com.huawei.agconnect.credential.internal;

// the token answer: {"access_token", "expires_in", "status": {"code", "message"}}
public class CredentialResponse {
    private Status status;

    private String accessToken;

    private long expiresIn;

    public Status getStatus() {
        return status;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    /**
     * Nested code and message of an error answer.
     */
    public static class Status {
        private int code;

        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
