/*
 * Checks HttpRequestHelper.call against a local MockWebServer under Robolectric: the method and
 * body sent, the header values, how the answer is parsed, and how an HTTP error and a dead server
 * surface as the task's failure. setUp initializes AGConnectInstance before the server starts, and
 * requests are built after start so that server.url has a bound address. The second argument of
 * call selects the mode: 1 posts JSON and parses the answer into the given class, while 0 sends a
 * GET and returns the raw body.
 */
package com.huawei.agconnect.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.exception.AGCNetworkException;
import com.huawei.agconnect.exception.AGCServerException;
import com.huawei.agconnect.https.HttpsRequest;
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
public class HttpRequestHelperTest {
    private final MockWebServer server = new MockWebServer();

    /**
     * Only name is posted, since the transient url stays out of the body.
     */
    public static class Req implements HttpsRequest {
        String name = "n";
        transient String url;

        public String getUrl() {
            return url;
        }
    }

    public static class Resp {
        String answer;
    }

    @Before
    public void setUp() throws Exception {
        AGConnectInstance.initialize(RuntimeEnvironment.getApplication());
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Req request() {
        Req req = new Req();
        req.url = server.url("/api").toString();
        return req;
    }

    /**
     * Unwraps the cause of the failed task; a task that succeeds throws an AssertionError, which
     * the catch does not take.
     */
    private Exception failure(Req req) throws InterruptedException {
        try {
            Tasks.await(HttpRequestHelper.call(req, 1, Resp.class));
            throw new AssertionError("call succeeded");
        } catch (ExecutionException e) {
            return (Exception) e.getCause();
        }
    }

    @Test
    public void postsJsonAndParsesAnswerThenGetsRawBody() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"answer\":\"yes\"}"));
        // The answer JSON is mapped onto Resp's answer field.
        assertEquals("yes", Tasks.await(HttpRequestHelper.call(request(), 1, Resp.class)).answer);
        RecordedRequest sent = server.takeRequest();
        assertEquals("POST", sent.getMethod());
        assertEquals("{\"name\":\"n\"}", sent.getBody().readUtf8());
        // The client_id comes from the test settings asset and the package name from the
        // Robolectric application, through RequestInterceptor.
        assertEquals("100000001", sent.getHeader("client_id"));
        assertEquals("org.garlebex.hms.media", sent.getHeader("package_name"));

        server.enqueue(new MockResponse().setBody("plain"));
        // With mode 0 and String.class the body comes back unparsed.
        assertEquals("plain", Tasks.await(HttpRequestHelper.call(request(), 0, String.class)));
        assertEquals("GET", server.takeRequest().getMethod());
    }

    @Test
    public void serverErrorAndNoConnectionFail() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        Exception error = failure(request());
        assertTrue(error instanceof AGCServerException);
        assertEquals(404, ((AGCServerException) error).getCode());
        // A failing status keeps its code, and its body becomes the exception message.
        assertEquals("missing", error.getMessage());

        // The address is taken while the server still runs; after shutdown, connecting fails and
        // is reported as AGCNetworkException with code 0.
        Req closed = request();
        server.shutdown();
        error = failure(closed);
        assertTrue(error instanceof AGCNetworkException);
        assertEquals(0, ((AGCNetworkException) error).getCode());
    }
}
