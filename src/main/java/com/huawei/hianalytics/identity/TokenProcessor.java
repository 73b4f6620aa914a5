/*
 * Holds the latest AGConnect credentials token in memory for the identity API. refreshToken asks
 * the CredentialsProvider service for tokens asynchronously, and its success listener stores a
 * non-empty token string. getToken waits briefly on the shared lock, then returns the stored
 * value. Failures are only logged, so the previous token stays in place; it starts out empty.
 */
package com.huawei.hianalytics.identity;

import android.text.TextUtils;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.core.service.auth.CredentialsProvider;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import com.huawei.hianalytics.core.common.log.HiLogger;

/**
 * class used to get token
 */
public class TokenProcessor {
    private static final String TAG_TOKEN = "TokenProcessor";

    /**
     * Created eagerly when the class loads, so getInstance needs no synchronisation.
     */
    private static TokenProcessor instance = new TokenProcessor();

    private final Lock lock = new ReentrantLock();

    /**
     * Empty until a refresh succeeds; an empty token from the service never overwrites a stored
     * one.
     */
    private volatile String token = "";

    public static TokenProcessor getInstance() {
        return instance;
    }

    /**
     * get the saved token
     */
    public String getToken() {
        try {
            // Waits up to one second for a refreshToken in progress to release the lock, then
            // returns token whether or not the lock was acquired.
            if (lock.tryLock(1000, TimeUnit.MILLISECONDS)) {
                HiLogger.debug(TAG_TOKEN, "get token");
            }
        } catch (InterruptedException e) {
            HiLogger.warn(TAG_TOKEN, "ReentrantLock interrupted exception");
        } finally {
            try {
                lock.unlock();
            } catch (Exception e) {
                HiLogger.warn(TAG_TOKEN, "unlock error");
            }
        }
        return token;
    }

    /**
     * refresh token and save it
     */
    public void refreshToken() {
        try {
            // Held only while the request is issued and listeners are attached; the token arrives
            // later in the listener, outside the lock.
            lock.lock();
            AGConnectInstance.getInstance().getService(CredentialsProvider.class).getTokens()
                .addOnSuccessListener(new OnSuccessListener<Token>() {
                    @Override
                    public void onSuccess(Token tokenResult) {
                        String token = tokenResult.getTokenString();
                        if (!TextUtils.isEmpty(token)) {
                            TokenProcessor.this.token = token;
                        } else {
                            HiLogger.debug("AGCToken", "token is empty");
                        }
                        HiLogger.info("AGCToken", "success: " + tokenResult.getExpiration());
                    }
                }).addOnFailureListener(new TokenFailureListener());
        } catch (NoClassDefFoundError e) {
            // Thrown when the AGConnect classes are missing at runtime; it is logged and token is
            // left unchanged.
            HiLogger.error(TAG_TOKEN, "syncToken(): agc class not found");
        } catch (Exception e) {
            HiLogger.error(TAG_TOKEN, "syncToken(): unknown exception on the HMS SDK.");
        } finally {
            try {
                lock.unlock();
            } catch (Exception e) {
                HiLogger.warn(TAG_TOKEN, "unlock error");
            }
        }

    }

    static class TokenFailureListener implements OnFailureListener {
        @Override
        public void onFailure(Exception e) {
            HiLogger.error("AGCToken", "failed: " + e.getMessage());
        }
    }
}
