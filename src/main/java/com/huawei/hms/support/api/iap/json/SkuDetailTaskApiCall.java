/*
 * Completes the task of an iap.getSkuDetail call once it is answered. With no result holder the
 * task fails with Status(1). Otherwise the URI, transaction id, status code and error code go to
 * b.a first. The task then fails with the holder's error code and reason when the JSON is empty or
 * the error code is non-zero. Only on error code 0 with a body does it build a SkuDetailResult.
 */
package com.huawei.hms.support.api.iap.json;

import android.text.TextUtils;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.y;
import com.huawei.hms.common.internal.z;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.iap.SkuDetailResp;
import com.huawei.hms.support.api.iap.SkuDetailResult;
import com.huawei.hms.support.c.b;
import com.huawei.hms.support.log.a_2;
import com.huawei.hms.utils.e;

public class SkuDetailTaskApiCall extends z<IapHmsClient, SkuDetailResult> {

    public SkuDetailTaskApiCall(String uri, String subUri, String reqId) {
        super(uri, subUri, reqId);
    }

    @Override
    protected void doExecute(IapHmsClient client, y taskResultHolder, String json,
        TaskCompletionSource<SkuDetailResult> taskCompletionSource) {
        // Returns before b.a, so a missing holder is never passed on to it.
        if (taskResultHolder == null) {
            taskCompletionSource.setException(new IapApiException(new Status(1)));
            return;
        }

        b.a(client.getContext(), getUri(), getTransactionId(), taskResultHolder.getStatusCode(),
            taskResultHolder.getErrorCode());

        // Checked before the error code, so even a code of 0 with no body fails the task.
        if (TextUtils.isEmpty(json)) {
            taskCompletionSource
                .setException(new IapApiException(new Status(taskResultHolder.getErrorCode(), taskResultHolder.getErrorReason())));
            return;
        }

        if (taskResultHolder.getErrorCode() == 0) {
            a_2.b("SkuDetailTaskApiCall", "onResult, success");
            SkuDetailResp resp = new SkuDetailResp();
            // resp's getters are read after e.a has been given json and resp.
            e.a(json, resp);

            SkuDetailResult result = new SkuDetailResult();
            // The return code and message come from the body, apart from the transport status set
            // below.
            result.setReturnCode(resp.getReturnCode());
            result.setErrMsg(resp.getErrMsg());
            result.setSkuList(resp.getSkuList());
            // Pairs the holder's status code, not its error code (0 on this path), with its error
            // reason.
            Status status = new Status(taskResultHolder.getStatusCode(), taskResultHolder.getErrorReason());
            result.setStatus(status);

            taskCompletionSource.setResult(result);
        } else {
            a_2.b("SkuDetailTaskApiCall", "onResult, returnCode: " + taskResultHolder.getErrorCode());
            taskCompletionSource
                .setException(new IapApiException(new Status(taskResultHolder.getErrorCode(), taskResultHolder.getErrorReason())));
        }
    }
}
