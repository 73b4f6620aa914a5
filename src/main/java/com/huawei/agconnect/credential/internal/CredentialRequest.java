/*
 * Builds the client-credentials token request from the app's bundled settings file. create reads
 * the client id and secret, takes the gateway base from the static override or else from the
 * settings, and appends the token path. The non-transient instance fields are what gets posted, as
 * the provider test's body shows, while the transient url only tells the sender where to post.
 * setting is also used on its own, for example by RequestInterceptor for the client_id header.
 */
package com.huawei.agconnect.credential.internal;

import android.util.Log;

import com.huawei.agconnect.https.HttpsRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

// the client-credentials token request; its values come from assets/agconnect-services.json
public class CredentialRequest implements HttpsRequest {
    private static final String SETTINGS = "agconnect-services.json";

    /**
     * Static, so one override applies to every request created while it is set.
     */
    private static String gatewayUrl;

    private String grantType = "client_credentials";

    private String clientId;

    private String clientSecret;

    private transient String url;

    public static CredentialRequest create() {
        CredentialRequest request = new CredentialRequest();
        request.clientId = setting("client", "client_id");
        request.clientSecret = setting("client", "client_secret");
        // Read at each create, so setting or clearing the override affects only requests created
        // afterwards.
        String gateway = gatewayUrl != null ? gatewayUrl : setting("agcgw", "url");
        request.url = gateway + "/oauth2/v1/token";
        return request;
    }

    // tests point the gateway at their own server; null reads the settings again
    public static void setGatewayUrl(String url) {
        gatewayUrl = url;
    }

    // a value of the settings file, "" when it has none
    public static String setting(String group, String key) {
        // Opens and parses the whole asset on every call.
        try (InputStream in = CredentialContext.getInstance().getContext().getAssets().open(SETTINGS)) {
            // The buffer is sized from available() and only the bytes actually read are decoded;
            // Math.max keeps an end-of-stream -1 from becoming a negative length.
            byte[] buffer = new byte[in.available()];
            int read = in.read(buffer);
            JSONObject json = new JSONObject(new String(buffer, 0, Math.max(read, 0), StandardCharsets.UTF_8));
            // A missing group, a missing key or malformed JSON throws JSONException, which the
            // catch turns into "".
            return json.getJSONObject(group).getString(key);
        } catch (IOException | JSONException e) {
            Log.e("CredentialRequest", "no " + group + "/" + key + " in " + SETTINGS);
            return "";
        }
    }

    @Override
    public String getUrl() {
        return url;
    }
}
