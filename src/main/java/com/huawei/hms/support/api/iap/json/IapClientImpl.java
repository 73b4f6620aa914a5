/*
 * Each request method passes its request object through e.a, wraps the result in a TaskApiCall
 * subclass under a fixed "iap." URI with a new random transaction id, and hands it to the shared
 * HuaweiApi's doWrite, returning the Task that completes when the call is answered.
 * getBuyResultInfoFromIntent does no remote call: it only reads the payment screen's result
 * extras. Both constructors end in the Context one, so every client owns exactly one HuaweiApi
 * built with IapHmsClientBuilder.
 */
package com.huawei.hms.support.api.iap.json;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.internal.HuaweiApi;
import com.huawei.hms.support.api.entity.iap.ConsumePurchaseReq;
import com.huawei.hms.support.api.entity.iap.GetBuyIntentReq;
import com.huawei.hms.support.api.entity.iap.GetBuyIntentWithPriceReq;
import com.huawei.hms.support.api.entity.iap.GetPurchaseReq;
import com.huawei.hms.support.api.entity.iap.SkuDetailReq;
import com.huawei.hms.support.api.iap.BuyResultInfo;
import com.huawei.hms.support.api.iap.ConsumePurchaseResult;
import com.huawei.hms.support.api.iap.GetBuyIntentResult;
import com.huawei.hms.support.api.iap.GetPurchasesResult;
import com.huawei.hms.support.api.iap.IsBillingSupportedResult;
import com.huawei.hms.support.api.iap.SkuDetailResult;
import com.huawei.hms.utils.e;

import java.util.UUID;

/**
 * Sends each IAP request to HMS Core as JSON, through its TaskApiCall.
 */
public class IapClientImpl implements IapClient {
    // the payment screen's result extras
    public static final String EXTRA_RETURN_CODE = "returnCode";
    public static final String EXTRA_PURCHASE_DATA = "inAppPurchaseData";
    public static final String EXTRA_DATA_SIGNATURE = "inAppDataSignature";
    // return code when there is no payment result
    private static final int ORDER_STATE_FAILED = -1;

    /**
     * Created once per client in the constructor; every remote call goes through it.
     */
    private final HuaweiApi<IapHmsClient> api;

    public IapClientImpl(Activity activity) {
        // The cast picks the Context overload; without it this(activity) would call this same
        // constructor again.
        this((Context) activity);
    }

    public IapClientImpl(Context context) {
        api = new HuaweiApi<>(context, new IapHmsClientBuilder());
    }

    /**
     * A fresh UUID per call, so no two requests from here share a transaction id.
     */
    private static String newTransactionId() {
        return UUID.randomUUID().toString();
    }

    @Override
    public Task<SkuDetailResult> getSkuDetail(SkuDetailReq req) {
        return api.doWrite(new SkuDetailTaskApiCall("iap.getSkuDetail", e.a(req), newTransactionId()));
    }

    @Override
    public Task<GetBuyIntentResult> getBuyIntent(GetBuyIntentReq req) {
        return api.doWrite(new GetBuyIntentTaskApiCall("iap.getBuyIntent", e.a(req), newTransactionId()));
    }

    @Override
    public Task<GetBuyIntentResult> getBuyIntentWithPrice(GetBuyIntentWithPriceReq req) {
        // Uses the same call class as getBuyIntent; only the URI and the request type differ.
        return api.doWrite(new GetBuyIntentTaskApiCall("iap.getBuyIntentWithPrice", e.a(req), newTransactionId()));
    }

    @Override
    public Task<ConsumePurchaseResult> consumePurchase(ConsumePurchaseReq req) {
        return api.doWrite(new ConsumePurchaseTaskApiCall("iap.consumePurchase", e.a(req), newTransactionId()));
    }

    @Override
    public BuyResultInfo getBuyResultInfoFromIntent(Intent intent) {
        BuyResultInfo info = new BuyResultInfo();
        // A null intent gives return code -1 with null purchase data and signature.
        if (intent == null) {
            info.setReturnCode(ORDER_STATE_FAILED);
            return info;
        }
        // A missing returnCode extra also falls back to -1, while the data and signature then stay
        // null.
        info.setReturnCode(intent.getIntExtra(EXTRA_RETURN_CODE, ORDER_STATE_FAILED));
        info.setInAppPurchaseData(intent.getStringExtra(EXTRA_PURCHASE_DATA));
        info.setInAppDataSignature(intent.getStringExtra(EXTRA_DATA_SIGNATURE));
        return info;
    }

    @Override
    public Task<IsBillingSupportedResult> isBillingSupported() {
        // Carries no request body: only the URI and the transaction id are passed.
        return api.doWrite(new IsBillingSupportedTaskApiCall("iap.isBillingSupported", newTransactionId()));
    }

    @Override
    public Task<GetPurchasesResult> getPurchases(GetPurchaseReq req) {
        return api.doWrite(new GetPurchasesTaskApiCall("iap.getPurchases", e.a(req), newTransactionId()));
    }

    @Override
    public Task<GetPurchasesResult> getPurchaseHistory(GetPurchaseReq req) {
        // Shares the call class and request type with getPurchases; only the URI tells them apart.
        return api.doWrite(new GetPurchasesTaskApiCall("iap.getPurchaseHistory", e.a(req), newTransactionId()));
    }
}
