/*
 * Turns the service's answer to a consume-purchase request into a completed task. A null result
 * holder fails with Status(1); otherwise the call's uri, transaction id and both codes go to b.a
 * before any outcome is set. An empty JSON body or a non-zero error code fails the task with the
 * holder's error code and reason, and only error code 0 with a body yields a
 * ConsumePurchaseResult.
 */
package com.huawei.hms.support.api.iap.json;

import android.text.TextUtils;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.y;
import com.huawei.hms.common.internal.z;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.iap.ConsumePurchaseResp;
import com.huawei.hms.support.api.iap.ConsumePurchaseResult;
import com.huawei.hms.support.c.b;
import com.huawei.hms.support.log.a_2;
import com.huawei.hms.utils.e;

public class ConsumePurchaseTaskApiCall extends z<IapHmsClient, ConsumePurchaseResult> {

    public ConsumePurchaseTaskApiCall(String uri, String subUri, String reqId) {
        super(uri, subUri, reqId);
    }

    @Override
    protected void doExecute(IapHmsClient client, y taskResultHolder, String json,
        TaskCompletionSource<ConsumePurchaseResult> taskCompletionSource) {
        if (taskResultHolder == null) {
            taskCompletionSource.setException(new IapApiException(new Status(1)));
            return;
        }

        b.a(client.getContext(), getUri(), getTransactionId(), taskResultHolder.getStatusCode(),
            taskResultHolder.getErrorCode());

        // Checked before the error code, so even code 0 fails here when the body is empty, using
        // code 0 in the status.
        if (TextUtils.isEmpty(json)) {
            taskCompletionSource
                .setException(new IapApiException(new Status(taskResultHolder.getErrorCode(), taskResultHolder.getErrorReason())));
            return;
        }

        if (taskResultHolder.getErrorCode() == 0) {
            a_2.b("ConsumePurchaseTaskApiCall", "onResult, success");
            ConsumePurchaseResp resp = new ConsumePurchaseResp();
            e.a(json, resp);

            ConsumePurchaseResult result = new ConsumePurchaseResult();
            result.setReturnCode(resp.getReturnCode());
            result.setErrMsg(resp.getErrMsg());
            result.setConsumePurchaseData(resp.getConsumePurchaseData());
            result.setDataSignature(resp.getDataSignature());
            // The success status takes the holder's status code, not its error code, paired with
            // the error reason.
            Status status = new Status(taskResultHolder.getStatusCode(), taskResultHolder.getErrorReason());
            result.setStatus(status);

            taskCompletionSource.setResult(result);
        } else {
            a_2.b("ConsumePurchaseTaskApiCall", "onResult, returnCode: " + taskResultHolder.getErrorCode());
            taskCompletionSource
                .setException(new IapApiException(new Status(taskResultHolder.getErrorCode(), taskResultHolder.getErrorReason())));
        }
    }
}
