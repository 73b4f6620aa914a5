// Stand-in for AppGallery Connect core's CredentialsProvider service: answers the app's access token.
package com.huawei.agconnect.core.service.auth;

import com.huawei.hmf.tasks.Task;

public interface CredentialsProvider {
    Task<Token> getTokens();
}
