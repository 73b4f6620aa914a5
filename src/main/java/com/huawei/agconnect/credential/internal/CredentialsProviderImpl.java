/*
 * Provides access tokens, serving the cached token while it is valid and otherwise requesting a
 * new one with a POST through HttpRequestHelper. The cache starts from TokenStore and is written
 * back there after each successful fetch. All work runs on one static single-thread executor, so
 * token checks and fetches from every instance run one at a time and the blocking wait never
 * happens on the caller's thread.
 */
package com.huawei.agconnect.credential.internal;

import android.util.Log;

import com.huawei.agconnect.annotation.Singleton;
import com.huawei.agconnect.common.network.HttpRequestHelper;
import com.huawei.agconnect.core.service.auth.CredentialsProvider;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.agconnect.exception.AGCServerException;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.Tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@Singleton
public class CredentialsProviderImpl implements CredentialsProvider {

    /**
     * Shared by all instances; with one thread, a second getTokens queued behind a running fetch
     * sees the token that fetch cached if it is still valid.
     */
    private static Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Replaced rather than mutated after a successful fetch, and touched only on the executor
     * thread outside the constructor.
     */
    private AccessToken cachedToken = new AccessToken();

    public CredentialsProviderImpl() {
        TokenStore.getInstance().restoreToken(cachedToken);
    }

    @Override
    public Task<Token> getTokens() {
        final TaskCompletionSource<Token> source = new TaskCompletionSource<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (cachedToken != null && cachedToken.isValid()) {
                    source.setResult(cachedToken);
                } else {
                    fetchToken(source);
                }
            }
        });
        return source.getTask();
    }

    private void fetchToken(final TaskCompletionSource<Token> source) {
        // 1 selects POST
        Task<CredentialResponse> task = HttpRequestHelper.call(CredentialRequest.create(), 1, CredentialResponse.class);
        try {
            // Blocks the executor thread until the request task finishes; exceptions are only
            // logged because the outcome is read from the task below.
            Tasks.await(task);
        } catch (ExecutionException e) {
            Log.e("CredentialsProviderImpl", e.getMessage());
        } catch (InterruptedException e) {
            Log.e("CredentialsProviderImpl", e.getMessage());
        }
        if (!task.isSuccessful()) {
            source.setException(task.getException());

            return;
        }
        CredentialResponse result = task.getResult();
        // A missing status or a status code of 0 counts as success; any other code becomes an
        // AGCServerException with the server's message.
        if (null == result.getStatus() || 0 == result.getStatus().getCode()) {
            cachedToken = new AccessToken(result.getAccessToken(), result.getExpiresIn());
            TokenStore.getInstance().saveToken(cachedToken);
            source.setResult(cachedToken);
        } else {
            source.setException(new AGCServerException(result.getStatus().getMessage(),
                    result.getStatus().getCode()));
        }
    }
}
