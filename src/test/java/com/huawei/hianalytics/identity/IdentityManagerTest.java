/*
 * Tests IdentityManager and its helpers under Robolectric: AAID replacement by init and the
 * AaidTask wrapper, push-token lookup from config or stored preferences, system property reads and
 * the debug switch, and AGC token refresh through a MockWebServer. setUp resets the singleton by
 * reflection so each test binds a new manager to the current application. Asynchronous steps are
 * awaited by polling with a sleep and an idle of the main looper, up to 500 rounds of 10 ms, about
 * five seconds.
 */
package com.huawei.hianalytics.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.credential.internal.AccessToken;
import com.huawei.agconnect.credential.internal.CredentialRequest;
import com.huawei.agconnect.credential.internal.TokenStore;
import com.huawei.hianalytics.core.common.config.store.PushTokenStore;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.aaid.entity.AAIDResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class IdentityManagerTest {
    private Context context;
    private IdentityManager manager;

    @Before
    public void setUp() throws Exception {
        // the manager keeps its first context: start each test from a fresh one
        Field instance = IdentityManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The static field must be named instance, or getDeclaredField throws and setUp fails.
        instance.set(null, null);
        context = RuntimeEnvironment.getApplication();
        manager = IdentityManager.getInstance();
        manager.setContext(context);
    }

    @Test
    public void initReplacesAaid() throws Exception {
        // The AAID before init, so the test can prove that init replaces it.
        String before = HmsInstanceId.getInstance(context).getAAID().getResult().getId();
        manager.init();
        // Stops once the AAID is non-empty and differs from the old one, or after 500 rounds;
        // idling runs callbacks posted to the main looper.
        for (int i = 0; i < 500 && (manager.getAaid().isEmpty() || manager.getAaid().equals(before)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String aaid = manager.getAaid();
        assertFalse(aaid.isEmpty());
        assertNotEquals(before, aaid);
        // The new id matches what HmsInstanceId now reports.
        assertEquals(HmsInstanceId.getInstance(context).getAAID().getResult().getId(), aaid);

        Task<String> task = AaidProcessor.getInstance().getAaidTask();
        // AaidProcessor's task has already completed with the same id.
        assertTrue(task.isSuccessful());
        assertEquals(aaid, task.getResult());
        final String[] got = new String[1];
        task.addOnSuccessListener(id -> got[0] = id);
        // A listener added after completion runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(aaid, got[0]);

        // a complete listener waits for the request, and runs on the executor given
        TaskCompletionSource<AAIDResult> pending = new TaskCompletionSource<>();
        List<Runnable> queued = new ArrayList<>();
        // queued::add acts as the executor, so the listener is stored instead of run.
        new AaidProcessor.AaidTask(pending.getTask()).addOnCompleteListener(queued::add, done -> got[0] = done.getResult());
        pending.setResult(new AAIDResult("later"));
        // The result is set, but the queued listener has not run, so got still holds the AAID.
        assertEquals(aaid, got[0]);
        // Running the queued runnable delivers "later".
        queued.get(0).run();
        assertEquals("later", got[0]);
    }

    @Test
    public void pushTokenFromConfigElseStored() {
        // With the config token cleared, the stored preference is used.
        PushTokenStore.getInstance().getConfig().setPushToken(null);
        // commit writes synchronously, so the next read sees the value.
        context.getSharedPreferences("global_v2", Context.MODE_PRIVATE).edit()
            .putString("push_token", "stored-token").commit();
        assertEquals("stored-token", manager.getPushToken());
        // The stored token is copied into the config.
        assertEquals("stored-token", PushTokenStore.getInstance().getConfig().getPushToken());

        PushTokenStore.getInstance().getConfig().setPushToken("config-token");
        // Once the config has a token, it wins over the stored one.
        assertEquals("config-token", manager.getPushToken());
    }

    @Test
    public void systemValuesAndDebugMode() {
        ShadowSystemProperties.override("ro.test.value", "42");
        assertEquals("42", manager.getSystemValue("ro.test.value", "def"));
        assertEquals("42", manager.getSystemValueOrDefault("ro.test.value", "def"));
        // An unset property falls back to the default in both getters.
        assertEquals("def", manager.getSystemValue("ro.test.unset", "def"));
        assertEquals("def", manager.getSystemValueOrDefault("ro.test.unset", "def"));

        // Debug mode is on only when the property names this app's package.
        assertFalse(DebugChecker.isDebugMode(context));
        ShadowSystemProperties.override("debug.huawei.hms.analytics.app", "other.app");
        assertFalse(DebugChecker.isDebugMode(context));
        ShadowSystemProperties.override("debug.huawei.hms.analytics.app", context.getPackageName());
        assertTrue(DebugChecker.isDebugMode(context));
    }

    @Test
    public void refreshTokenFetchesAgcToken() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        try {
            // Set before initialize, so the token request goes to the mock server.
            CredentialRequest.setGatewayUrl("http://127.0.0.1:" + server.getPort());
            AGConnectInstance.initialize(context);
            // no valid token kept from an earlier run
            TokenStore.getInstance().saveToken(new AccessToken("", 0));

            // a failed fetch leaves the token as it was
            String before = manager.getToken();
            server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
            TokenProcessor.getInstance().refreshToken();
            // Waits up to five seconds for the refresh to reach the token path.
            assertEquals("/oauth2/v1/token", server.takeRequest(5, TimeUnit.SECONDS).getPath());
            // A log under the AGCToken tag marks that the failed fetch was handled.
            for (int i = 0; i < 500 && ShadowLog.getLogsForTag("AGCToken").isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(ShadowLog.getLogsForTag("AGCToken").isEmpty());
            assertEquals(before, manager.getToken());

            // nanoTime makes the token unique, so a value from an earlier run cannot match.
            String token = "agc-" + System.nanoTime();
            server.enqueue(new MockResponse().setBody("{\"access_token\":\"" + token + "\",\"expires_in\":3600}"));
            TokenProcessor.getInstance().refreshToken();
            // Polls until the manager reports the new token.
            for (int i = 0; i < 500 && !token.equals(manager.getToken()); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(token, manager.getToken());
        } finally {
            // Clears the override so other tests read the gateway from the settings again.
            CredentialRequest.setGatewayUrl(null);
            server.shutdown();
        }
    }
}
