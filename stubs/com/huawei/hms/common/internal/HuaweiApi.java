// Stand-in for HMS Core SDK's HuaweiApi (its sending part): hands a call to HMS Core and parses the answer with the call.
package com.huawei.hms.common.internal;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.core.BillingService;

public class HuaweiApi<C extends o> {
    private final C client;

    public HuaweiApi(Context context, a_2<C, ?> builder) {
        client = builder.buildClient(context, new i(), null, null);
    }

    public <R> Task<R> doWrite(z<C, R> call) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        BillingService.Reply reply = BillingService.call(call.getUri(), call.json);
        call.doExecute(client, reply.header, reply.body, source);
        return source.getTask();
    }
}
