package com.huawei.hms.support.api.iap.json;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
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

/**
 * In-app purchase API (JSON mode). Instances are obtained from {@link Iap}.
 */
public interface IapClient {
    /**
     * Requests details of the products in the request.
     * @param req {@link SkuDetailReq}
     * @return task whose result is a {@link SkuDetailResult}
     */
    Task<SkuDetailResult> getSkuDetail(SkuDetailReq req);

    /**
     * Requests a buy intent for a product.
     * @param req {@link GetBuyIntentReq}
     * @return task whose result is a {@link GetBuyIntentResult}
     */
    Task<GetBuyIntentResult> getBuyIntent(GetBuyIntentReq req);

    /**
     * Requests a buy intent for a product whose price is given in the request.
     * @param req {@link GetBuyIntentWithPriceReq}
     * @return task whose result is a {@link GetBuyIntentResult}
     */
    Task<GetBuyIntentResult> getBuyIntentWithPrice(GetBuyIntentWithPriceReq req);

    /**
     * Consumes a purchase.
     * @param req {@link ConsumePurchaseReq}
     * @return task whose result is a {@link ConsumePurchaseResult}
     */
    Task<ConsumePurchaseResult> consumePurchase(ConsumePurchaseReq req);

    /**
     * Reads the buy result from an intent.
     * @param intent Intent
     * @return BuyResultInfo
     */
    BuyResultInfo getBuyResultInfoFromIntent(Intent intent);

    /**
     * Checks whether in-app billing is supported.
     * @return task whose result is an {@link IsBillingSupportedResult}
     */
    Task<IsBillingSupportedResult> isBillingSupported();

    /**
     * Queries purchases.
     * @param req {@link GetPurchaseReq}
     * @return task whose result is a {@link GetPurchasesResult}
     */
    Task<GetPurchasesResult> getPurchases(GetPurchaseReq req);

    /**
     * Queries the purchase history.
     * @param req {@link GetPurchaseReq}
     * @return task whose result is a {@link GetPurchasesResult}
     */
    Task<GetPurchasesResult> getPurchaseHistory(GetPurchaseReq req);
}
