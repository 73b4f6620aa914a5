/*
 * Holds a token string and its absolute expiry in epoch milliseconds; TokenStore reads and writes
 * the package-private fields directly, and isValid accepts only a non-empty token whose expiry is
 * still ahead.
 */
package com.huawei.agconnect.credential.internal;

import com.huawei.agconnect.core.service.auth.Token;

public class AccessToken implements Token {
    String token;

    // ms since the epoch
    long expiration;

    /**
     * Leaves token null and expiration 0, so isValid is false until the fields are filled.
     */
    public AccessToken() {
    }

    public AccessToken(String token, long expiresIn) {
        this.token = token;
        // expiresIn is in seconds: 3600 gives now plus 3,600,000 ms.
        this.expiration = System.currentTimeMillis() + expiresIn * 1000;
    }

    public boolean isValid() {
        return token != null && !token.isEmpty() && System.currentTimeMillis() < expiration;
    }

    @Override
    public String getTokenString() {
        return token;
    }

    @Override
    public long getExpiration() {
        return expiration;
    }
}
