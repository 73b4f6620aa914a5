/*
 * Completes a buy-intent task from the service's answer: a null holder fails with Status(1), and
 * otherwise b.a receives the uri, transaction id and both codes before an outcome is chosen. With
 * a non-empty JSON body, error code 0 gives a GetBuyIntentResult. Codes 60050 and 60055 fail with
 * a status built from the response plus any PendingIntent in the holder, and other codes fail with
 * the holder's code and reason.
 */
package com.huawei.hms.support.api.iap.json;

import android.app.PendingIntent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.y;
import com.huawei.hms.common.internal.z;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.iap.BuyIntentResp;
import com.huawei.hms.support.api.iap.GetBuyIntentResult;
import com.huawei.hms.support.c.b;
import com.huawei.hms.support.log.a_2;
import com.huawei.hms.utils.e;

public class GetBuyIntentTaskApiCall extends z<IapHmsClient, GetBuyIntentResult> {

    public GetBuyIntentTaskApiCall(String uri, String subUri, String reqId) {
        super(uri, subUri, reqId);
    }

    @Override
    protected void doExecute(IapHmsClient client, y taskResultHolder, String json,
        TaskCompletionSource<GetBuyIntentResult> taskCompletionSource) {
        if (taskResultHolder == null) {
            taskCompletionSource.setException(new IapApiException(new Status(1)));
            return;
        }

        b.a(client.getContext(), getUri(), getTransactionId(), taskResultHolder.getStatusCode(),
            taskResultHolder.getErrorCode());

        if (TextUtils.isEmpty(json)) {
            taskCompletionSource
                .setException(new IapApiException(new Status(taskResultHolder.getErrorCode(), taskResultHolder.getErrorReason())));
            return;
        }

        // Read before branching, unlike the consume and purchases calls, because both the success
        // path and the 60050/60055 path build their status from this response.
        BuyIntentResp resp = new BuyIntentResp();
        e.a(json, resp);
        if (taskResultHolder.getErrorCode() == 0) {
            a_2.b("GetBuyIntentTaskApiCall", "onResult, success");

            GetBuyIntentResult result = new GetBuyIntentResult();
            result.setReturnCode(resp.getReturnCode());
            result.setErrMsg(resp.getErrMsg());
            result.setPaymentData(resp.getPaymentData());
            result.setPaymentSignature(resp.getPaymentSignature());
            // Here the status carries the response's return code and message rather than the
            // holder's codes.
            Status status = getStatusWithIntent(taskResultHolder, resp);
            result.setStatus(status);

            taskCompletionSource.setResult(result);
        } else if (taskResultHolder.getErrorCode() == 60050
            || taskResultHolder.getErrorCode() == 60055) {
            // These codes carry the response's status and a resolution intent
            a_2.b("GetBuyIntentTaskApiCall", "onResult, returnCode: " + taskResultHolder.getErrorCode());
            taskCompletionSource.setException(new IapApiException(getStatusWithIntent(taskResultHolder, resp)));
        } else {
            a_2.b("GetBuyIntentTaskApiCall", "onResult, returnCode: " + taskResultHolder.getErrorCode());
            taskCompletionSource
                .setException(new IapApiException(new Status(taskResultHolder.getErrorCode(), taskResultHolder.getErrorReason())));
        }
    }

    /**
     * Builds a status from the response's return code and message; the intent stays null when the
     * holder's parcelable is absent or is not a PendingIntent.
     */
    private Status getStatusWithIntent(y taskResultHolder, BuyIntentResp resp) {
        PendingIntent intent = null;
        Parcelable parcelable = taskResultHolder.getParcelable();
        if (parcelable instanceof PendingIntent) {
            intent = (PendingIntent) parcelable;
        }
        return new Status(resp.getReturnCode(), resp.getErrMsg(), intent);
    }
}
