// Stand-in for AppGallery Connect core's Token: the token string and when it expires (ms since the epoch).
package com.huawei.agconnect.core.service.auth;

public interface Token {
    String getTokenString();

    long getExpiration();
}
