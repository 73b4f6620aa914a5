/*
 * Exercises the IAP client against a local BillingService store that is emptied before each test,
 * then drives the task api call classes directly. Client methods return Tasks that are awaited. A
 * failure arrives as an ExecutionException wrapping an IapApiException, which the failure helper
 * unwraps to its Status. Purchases added with addOwnedPurchase are listed, consumed and moved into
 * history, so each test depends on the order of its own adds and consumes. The last two tests call
 * the non-public doExecute through reflection with a hand-made holder and JSON body, to check how
 * return codes and resolutions reach the Status.
 */
package com.huawei.hms.support.api.iap.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.internal.y;
import com.huawei.hms.common.internal.z;
import com.huawei.hms.core.BillingService;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.iap.ConsumePurchaseReq;
import com.huawei.hms.support.api.entity.iap.GetBuyIntentReq;
import com.huawei.hms.support.api.entity.iap.GetBuyIntentWithPriceReq;
import com.huawei.hms.support.api.entity.iap.GetPurchaseReq;
import com.huawei.hms.support.api.entity.iap.SkuDetailReq;
import com.huawei.hms.support.api.iap.BuyResultInfo;
import com.huawei.hms.support.api.iap.ConsumePurchaseResult;
import com.huawei.hms.support.api.iap.GetPurchasesResult;
import com.huawei.hms.support.api.iap.IsBillingSupportedResult;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ExecutionException;

@RunWith(RobolectricTestRunner.class)
public class IapClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test method, so every test gets a client built
     * fresh from the application context.
     */
    private final IapClient client = Iap.getIapClient(context);

    @Before
    public void emptyStore() {
        // The store is shared static state, so clearing it here keeps one test's purchases and
        // details out of the next.
        BillingService.clear();
    }

    private static Status failure(Task<?> task) throws InterruptedException {
        try {
            // await throws ExecutionException when the task failed. Getting past it means the
            // expected failure did not happen, so an AssertionError is raised.
            Tasks.await(task);
            throw new AssertionError("task succeeded");
        } catch (ExecutionException e) {
            // The cast assumes the failure is an IapApiException; any other cause throws
            // ClassCastException, which also fails the test.
            return ((IapApiException) e.getCause()).getStatus();
        }
    }

    private static GetPurchaseReq purchaseReq() {
        GetPurchaseReq req = new GetPurchaseReq();
        // Price type 0 matches the type given first to addOwnedPurchase, so only purchases of that
        // type are expected in the lists.
        req.setPriceType(0);
        return req;
    }

    @Test
    public void billingIsSupported() throws Exception {
        // Uses a client built on a set-up Activity rather than the application context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IsBillingSupportedResult result = Tasks.await(Iap.getIapClient(activity).isBillingSupported());
        assertEquals(0, result.getReturnCode());
        assertEquals(0, result.getStatus().getStatusCode());
    }

    @Test
    public void buyIntentsCreateUnpaidOrders() throws Exception {
        GetBuyIntentReq req = new GetBuyIntentReq();
        req.setProductId("coins100");
        JSONObject order = new JSONObject(Tasks.await(client.getBuyIntent(req)).getPaymentData());
        assertEquals("coins100", order.getString("productId"));
        // A buy intent is expected to record an order whose payment data JSON has paid set to
        // false.
        assertFalse(order.getBoolean("paid"));

        GetBuyIntentWithPriceReq priced = new GetBuyIntentWithPriceReq();
        priced.setProductId("skin");
        priced.setAmount("0.99");
        priced.setCurrency("EUR");
        order = new JSONObject(Tasks.await(client.getBuyIntentWithPrice(priced)).getPaymentData());
        assertEquals("skin", order.getString("productId"));
        assertEquals("0.99", order.getString("amount"));
        assertFalse(order.getBoolean("paid"));
    }

    @Test
    public void consumeNeedsAnOwnedPurchase() throws Exception {
        ConsumePurchaseReq req = new ConsumePurchaseReq();
        req.setPurchaseToken("token1");
        // Before any purchase is added, the token names nothing owned, and the call is expected to
        // fail with 60051.
        assertEquals(60051, failure(client.consumePurchase(req)).getStatusCode());

        BillingService.addOwnedPurchase(0, "coins100", "token1", "{\"productId\":\"coins100\"}", "sig1");
        ConsumePurchaseResult result = Tasks.await(client.consumePurchase(req));
        assertEquals("{\"productId\":\"coins100\"}", result.getConsumePurchaseData());
        assertEquals("sig1", result.getDataSignature());
        // Consuming the same token again fails with the same code, so a consumed purchase is
        // expected to leave the owned set.
        assertEquals(60051, failure(client.consumePurchase(req)).getStatusCode());
    }

    @Test
    public void purchasesAndHistory() throws Exception {
        GetPurchasesResult owned = Tasks.await(client.getPurchases(purchaseReq()));
        // On an empty store every list is expected to be empty rather than null.
        assertTrue(owned.getItemList().isEmpty());
        assertTrue(owned.getInAppPurchaseDataList().isEmpty());
        assertTrue(Tasks.await(client.getPurchaseHistory(purchaseReq())).getItemList().isEmpty());

        BillingService.addOwnedPurchase(0, "coins100", "token2", "data2", "sig2");
        BillingService.addOwnedPurchase(1, "noAds", "token3", "data3", "sig3");
        owned = Tasks.await(client.getPurchases(purchaseReq()));
        // Only coins100 appears: noAds was added with type 1 and is left out by the request's
        // price type 0.
        assertEquals(Collections.singletonList("coins100"), owned.getItemList());
        assertEquals(Collections.singletonList("data2"), owned.getInAppPurchaseDataList());
        assertEquals(Collections.singletonList("sig2"), owned.getInAppSignature());
        // No continuation token is expected, since all owned items come back in one answer.
        assertNull(owned.getContinuationToken());

        ConsumePurchaseReq consume = new ConsumePurchaseReq();
        consume.setPurchaseToken("token2");
        Tasks.await(client.consumePurchase(consume));
        // The consumed purchase is expected to leave the owned list but stay in the history.
        assertTrue(Tasks.await(client.getPurchases(purchaseReq())).getItemList().isEmpty());
        assertEquals(Collections.singletonList("data2"),
            Tasks.await(client.getPurchaseHistory(purchaseReq())).getInAppPurchaseDataList());
    }

    @Test
    public void skuDetailsOnlyForKnownProducts() throws Exception {
        SkuDetailReq req = new SkuDetailReq();
        req.setSkuIds(Arrays.asList("coins100", "skin"));
        // Ids with no stored detail are skipped, so the list stays empty until a detail is put.
        assertTrue(Tasks.await(client.getSkuDetail(req)).getSkuList().isEmpty());

        BillingService.putSkuDetail("skin", "{\"productId\":\"skin\"}");
        // Only skin has a detail, so one entry comes back although two ids were asked for.
        assertEquals(Collections.singletonList("{\"productId\":\"skin\"}"),
            Tasks.await(client.getSkuDetail(req)).getSkuList());
    }

    @Test
    public void buyResultFromIntent() {
        Intent intent = new Intent().putExtra(IapClientImpl.EXTRA_RETURN_CODE, 0)
            .putExtra(IapClientImpl.EXTRA_PURCHASE_DATA, "data").putExtra(IapClientImpl.EXTRA_DATA_SIGNATURE, "sig");
        BuyResultInfo info = client.getBuyResultInfoFromIntent(intent);
        assertEquals(0, info.getReturnCode());
        assertEquals("data", info.getInAppPurchaseData());
        assertEquals("sig", info.getInAppDataSignature());
        // A null intent is expected to give a result with return code -1 rather than throw.
        assertEquals(-1, client.getBuyResultInfoFromIntent(null).getReturnCode());
    }

    // runs a call's doExecute on an answer made here, as HMS Core would give it
    private Task<?> run(z<IapHmsClient, ?> call, y holder, String json) throws Exception {
        // doExecute is not public, so it is looked up on z and opened by reflection. The parameter
        // types must match its declaration exactly, or getDeclaredMethod throws
        // NoSuchMethodException.
        Method doExecute = z.class.getDeclaredMethod("doExecute", Object.class, y.class, String.class,
            TaskCompletionSource.class);
        doExecute.setAccessible(true);
        TaskCompletionSource<?> source = new TaskCompletionSource<>();
        // The call puts its result or error into source, whose task is returned for failure() to
        // await.
        doExecute.invoke(call, new IapHmsClient(context, null, null, null), holder, json, source);
        return source.getTask();
    }

    @Test
    public void callsFailOnNoHolderEmptyJsonAndErrorCodes() throws Exception {
        // Every call class here goes through the same three failing cases, so a call class added
        // to this array gets the same checks.
        z<?, ?>[] calls = {new IsBillingSupportedTaskApiCall("u", "t"), new GetBuyIntentTaskApiCall("u", "{}", "t"),
            new ConsumePurchaseTaskApiCall("u", "{}", "t"), new GetPurchasesTaskApiCall("u", "{}", "t"),
            new SkuDetailTaskApiCall("u", "{}", "t")};
        for (z<?, ?> call : calls) {
            @SuppressWarnings("unchecked") z<IapHmsClient, ?> iapCall = (z<IapHmsClient, ?>) call;
            // With a null holder, status code 1 is expected.
            assertEquals(1, failure(run(iapCall, null, "{}")).getStatusCode());
            // A holder with code 0 but an empty JSON body is expected to fail with code 0.
            assertEquals(0, failure(run(iapCall, new y(0, 0, "no body", null), "")).getStatusCode());
            // The holder and the JSON both carry 60001. The JSON has no errMsg, so the holder's
            // text is expected as the status message.
            Status status = failure(run(iapCall, new y(0, 60001, "bad product", null), "{\"returnCode\":60001}"));
            assertEquals(60001, status.getStatusCode());
            assertEquals("bad product", status.getStatusMessage());
        }
    }

    @Test
    public void loginAndAgreementCodesCarryTheResolution() throws Exception {
        PendingIntent login = PendingIntent.getActivity(context, 0, new Intent("login"), PendingIntent.FLAG_IMMUTABLE);
        // For 60050 the JSON's errMsg wins over the holder's text as the status message. The
        // holder's PendingIntent is expected to be passed on unchanged as the resolution.
        Status status = failure(run(new GetBuyIntentTaskApiCall("u", "{}", "t"), new y(0, 60050, "not logged in", login),
            "{\"returnCode\":60050,\"errMsg\":\"log in\"}"));
        assertEquals(60050, status.getStatusCode());
        assertEquals("log in", status.getStatusMessage());
        assertSame(login, status.getResolution());

        // 60055 is expected to keep the same resolution, here with no errMsg in the JSON.
        status = failure(run(new GetBuyIntentTaskApiCall("u", "{}", "t"), new y(0, 60055, "agreement", login),
            "{\"returnCode\":60055}"));
        assertEquals(60055, status.getStatusCode());
        assertSame(login, status.getResolution());

        // The billing support call is expected to pass on the resolution for 60050 as well, not
        // only the buy intent call.
        status = failure(run(new IsBillingSupportedTaskApiCall("u", "t"), new y(0, 60050, "not logged in", login),
            "{\"returnCode\":60050}"));
        assertEquals(60050, status.getStatusCode());
        assertSame(login, status.getResolution());
    }
}
