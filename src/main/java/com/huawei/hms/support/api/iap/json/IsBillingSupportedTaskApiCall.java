/*
 * Completes a billing-support check task from the service's answer: a null holder fails with
 * Status(1), then b.a receives the uri, transaction id and both codes. With a non-empty JSON body
 * the response is read first. Error code 0 yields a result holding only the return code and a
 * status, 60050 fails with a status built from the response plus any PendingIntent, and other
 * codes fail with the holder's code and reason.
 */
package com.huawei.hms.support.api.iap.json;

import android.app.PendingIntent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.y;
import com.huawei.hms.common.internal.z;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.iap.IsBillingSupportedResp;
import com.huawei.hms.support.api.iap.IsBillingSupportedResult;
import com.huawei.hms.support.c.b;
import com.huawei.hms.support.log.a_2;
import com.huawei.hms.utils.e;

public class IsBillingSupportedTaskApiCall extends z<IapHmsClient, IsBillingSupportedResult> {

    public IsBillingSupportedTaskApiCall(String uri, String reqId) {
        // Unlike the other calls, the caller supplies no sub-URI; the second superclass argument
        // is whatever e.a(null) returns.
        super(uri, e.a(null), reqId);
    }

    @Override
    protected void doExecute(IapHmsClient client, y taskResultHolder, String json,
        TaskCompletionSource<IsBillingSupportedResult> taskCompletionSource) {
        if (taskResultHolder == null) {
            taskCompletionSource.setException(new IapApiException(new Status(1)));
            return;
        }
        b.a(client.getContext(), getUri(), getTransactionId(), taskResultHolder.getStatusCode(), taskResultHolder.getErrorCode());

        if (TextUtils.isEmpty(json)) {
            taskCompletionSource
                    .setException(new IapApiException(new Status(taskResultHolder.getErrorCode(), taskResultHolder.getErrorReason())));
            return;
        }

        // Parsed before branching because both the success path and the 60050 path take the return
        // code from it.
        IsBillingSupportedResp isBillingSupportedResp = new IsBillingSupportedResp();
        e.a(json, isBillingSupportedResp);
        if (taskResultHolder.getErrorCode() == 0) {
            a_2.b("IsBillingSupportedTaskApiCall", "onResult, success");

            IsBillingSupportedResult result = new IsBillingSupportedResult();
            result.setReturnCode(isBillingSupportedResp.getReturnCode());
            Status status = getStatusWithIntent(taskResultHolder, isBillingSupportedResp);
            result.setStatus(status);

            taskCompletionSource.setResult(result);
        } else if (taskResultHolder.getErrorCode() == 60050) {
            // This code carries the response's status and a resolution intent
            taskCompletionSource.setException(new IapApiException(getStatusWithIntent(taskResultHolder, isBillingSupportedResp)));
        } else {
            a_2.b("IsBillingSupportedTaskApiCall", "onResult, returnCode: " + taskResultHolder.getErrorCode());
            taskCompletionSource
                    .setException(new IapApiException(new Status(taskResultHolder.getErrorCode(), taskResultHolder.getErrorReason())));
        }
    }

    private Status getStatusWithIntent(y taskResultHolder, IsBillingSupportedResp isBillingSupportedResp) {
        PendingIntent intent = null;
        Parcelable parcelable = taskResultHolder.getParcelable();
        if (parcelable instanceof PendingIntent) {
            intent = (PendingIntent) parcelable;
        }
        // The message is always empty here, unlike the buy-intent call, which passes the
        // response's message; the intent is null unless the holder's parcelable is a
        // PendingIntent.
        return new Status(isBillingSupportedResp.getReturnCode(), "", intent);
    }
}
