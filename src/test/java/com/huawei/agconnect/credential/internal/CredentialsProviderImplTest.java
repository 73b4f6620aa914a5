/*
 * Runs the credentials provider against a MockWebServer that stands in for the gateway. setUp
 * stores an expired empty token and points CredentialRequest's static gateway at the server, and
 * tearDown clears the override so that later tests read the settings file again. One test checks
 * the posted token request and that the token is then reused with no further calls. The other
 * checks that an error status fails the task.
 */
package com.huawei.agconnect.credential.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.core.service.auth.CredentialsProvider;
import com.huawei.agconnect.exception.AGCServerException;
import com.huawei.hmf.tasks.Tasks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ExecutionException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class CredentialsProviderImplTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        AGConnectInstance.initialize(RuntimeEnvironment.getApplication());
        // no valid token kept from an earlier test
        TokenStore.getInstance().saveToken(new AccessToken("", 0));
        server.start();
        // Must be set before getTokens, since create reads it for each request; host and port form
        // the base that the token path is appended to.
        CredentialRequest.setGatewayUrl("http://" + server.getHostName() + ":" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        CredentialRequest.setGatewayUrl(null);
        server.shutdown();
    }

    @Test
    public void fetchesKeepsAndRestoresToken() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"access_token\":\"tok1\",\"expires_in\":3600}"));
        CredentialsProvider provider = AGConnectInstance.getInstance().getService(CredentialsProvider.class);
        assertEquals("tok1", Tasks.await(provider.getTokens()).getTokenString());
        RecordedRequest sent = server.takeRequest();
        assertEquals("/oauth2/v1/token", sent.getPath());
        // grant_type is the fixed field value, and the id and secret come from the test settings
        // asset; url is left out because it is transient.
        assertEquals("{\"grant_type\":\"client_credentials\",\"client_id\":\"100000001\","
                + "\"client_secret\":\"local-test-secret\"}", sent.getBody().readUtf8());

        // The second call is answered from the token already held.
        assertEquals("tok1", Tasks.await(provider.getTokens()).getTokenString());
        // A new CredentialsProviderImpl also gets tok1 without a request, so the token outlives
        // the provider instance.
        assertEquals("tok1", Tasks.await(new CredentialsProviderImpl().getTokens()).getTokenString());
        // One request for all three getTokens calls.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void errorStatusFails() throws Exception {
        // An answer with a status and no token.
        server.enqueue(new MockResponse().setBody("{\"status\":{\"code\":401,\"message\":\"bad client\"}}"));
        try {
            Tasks.await(AGConnectInstance.getInstance().getService(CredentialsProvider.class).getTokens());
            throw new AssertionError("token answered");
        } catch (ExecutionException e) {
            // The failure carries the status code and message as AGCServerException.
            AGCServerException error = (AGCServerException) e.getCause();
            assertEquals(401, error.getCode());
            assertEquals("bad client", error.getMessage());
        }
    }
}
