// Stand-in for HMS Core's billing service (IAP): a store where nothing is paid; only a test's own call puts products or purchases in.
package com.huawei.hms.core;

import com.huawei.hms.common.internal.y;
import com.huawei.hms.support.api.entity.iap.ConsumePurchaseReq;
import com.huawei.hms.support.api.entity.iap.ConsumePurchaseResp;
import com.huawei.hms.support.api.entity.iap.BuyIntentResp;
import com.huawei.hms.support.api.entity.iap.GetBuyIntentReq;
import com.huawei.hms.support.api.entity.iap.GetBuyIntentWithPriceReq;
import com.huawei.hms.support.api.entity.iap.GetPurchaseReq;
import com.huawei.hms.support.api.entity.iap.GetPurchaseResp;
import com.huawei.hms.support.api.entity.iap.IsBillingSupportedResp;
import com.huawei.hms.support.api.entity.iap.SkuDetailReq;
import com.huawei.hms.support.api.entity.iap.SkuDetailResp;
import com.huawei.hms.support.log.a_2;
import com.huawei.hms.utils.e;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BillingService {
    public static final int ORDER_NOT_OWNED = 60051;

    // HMS Core's answer: its header and JSON body
    public static final class Reply {
        public final y header;
        public final String body;

        Reply(int errorCode, String errorReason, Object body) {
            this.header = new y(0, errorCode, errorReason, null);
            this.body = body == null ? null : e.a(body);
        }
    }

    private static final class Purchase {
        int priceType;
        String productId;
        String purchaseToken;
        String purchaseData;
        String signature;
    }

    private static final List<Purchase> OWNED = new ArrayList<>();
    private static final List<Purchase> CONSUMED = new ArrayList<>();
    private static final Map<String, String> SKUS = new HashMap<>();

    private BillingService() {
    }

    public static synchronized Reply call(String uri, String json) {
        a_2.b("BillingService", "call " + uri);
        switch (uri) {
            case "iap.isBillingSupported":
                return new Reply(0, null, new IsBillingSupportedResp());
            case "iap.getBuyIntent":
                GetBuyIntentReq buy = new GetBuyIntentReq();
                e.a(json, buy);
                return order(buy, null, null, null);
            case "iap.getBuyIntentWithPrice":
                GetBuyIntentWithPriceReq priced = new GetBuyIntentWithPriceReq();
                e.a(json, priced);
                return order(priced, priced.getProductName(), priced.getAmount(), priced.getCurrency());
            case "iap.consumePurchase":
                return consume(json);
            case "iap.getPurchases":
                return purchases(OWNED, json);
            case "iap.getPurchaseHistory":
                return purchases(CONSUMED, json);
            case "iap.getSkuDetail":
                SkuDetailReq skuReq = new SkuDetailReq();
                e.a(json, skuReq);
                List<String> details = new ArrayList<>();
                for (String id : skuReq.getSkuIds()) {
                    if (SKUS.containsKey(id)) {
                        details.add(SKUS.get(id));
                    }
                }
                SkuDetailResp skuResp = new SkuDetailResp();
                skuResp.setSkuList(details);
                return new Reply(0, null, skuResp);
            default:
                return new Reply(1, "unknown uri " + uri, null);
        }
    }

    // a new order, left unpaid: the stand-in has no payment screen and no signing key
    private static Reply order(GetBuyIntentReq req, String productName, String amount, String currency) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderId", UUID.randomUUID().toString());
        order.put("productId", req.getProductId());
        order.put("productName", productName);
        order.put("priceType", req.getPriceType());
        order.put("amount", amount);
        order.put("currency", currency);
        order.put("developerPayload", req.getDeveloperPayload());
        order.put("paid", false);
        BuyIntentResp resp = new BuyIntentResp();
        resp.setPaymentData(e.a(order));
        return new Reply(0, null, resp);
    }

    private static Reply consume(String json) {
        ConsumePurchaseReq req = new ConsumePurchaseReq();
        e.a(json, req);
        ConsumePurchaseResp resp = new ConsumePurchaseResp();
        for (Purchase purchase : OWNED) {
            if (purchase.purchaseToken.equals(req.getPurchaseToken())) {
                OWNED.remove(purchase);
                CONSUMED.add(purchase);
                resp.setConsumePurchaseData(purchase.purchaseData);
                resp.setDataSignature(purchase.signature);
                return new Reply(0, null, resp);
            }
        }
        resp.setReturnCode(ORDER_NOT_OWNED);
        resp.setErrMsg("product not owned");
        return new Reply(ORDER_NOT_OWNED, resp.getErrMsg(), resp);
    }

    private static Reply purchases(List<Purchase> from, String json) {
        GetPurchaseReq req = new GetPurchaseReq();
        e.a(json, req);
        List<String> items = new ArrayList<>();
        List<String> data = new ArrayList<>();
        List<String> signatures = new ArrayList<>();
        for (Purchase purchase : from) {
            if (purchase.priceType == req.getPriceType()) {
                items.add(purchase.productId);
                data.add(purchase.purchaseData);
                signatures.add(purchase.signature);
            }
        }
        // The continuation token is never set, so every match comes back in one reply; the real
        // IAP service can split the list across calls.
        GetPurchaseResp resp = new GetPurchaseResp();
        resp.setItemList(items);
        resp.setInAppPurchaseDataList(data);
        resp.setInAppSignatureList(signatures);
        resp.setPlacedInappPurchaseDataList(new ArrayList<String>());
        resp.setPlacedInappSignatureList(new ArrayList<String>());
        return new Reply(0, null, resp);
    }

    // test only: a product whose details the store knows
    public static synchronized void putSkuDetail(String productId, String skuDetail) {
        SKUS.put(productId, skuDetail);
    }

    // test only: a purchase the user owns
    public static synchronized void addOwnedPurchase(int priceType, String productId, String purchaseToken,
        String purchaseData, String signature) {
        Purchase purchase = new Purchase();
        purchase.priceType = priceType;
        purchase.productId = productId;
        purchase.purchaseToken = purchaseToken;
        purchase.purchaseData = purchaseData;
        purchase.signature = signature;
        OWNED.add(purchase);
    }

    // test only: back to an empty store
    public static synchronized void clear() {
        OWNED.clear();
        CONSUMED.clear();
        SKUS.clear();
    }
}
