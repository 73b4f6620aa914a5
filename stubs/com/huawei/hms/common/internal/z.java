// Stand-in for HMS Core SDK's TaskApiCall (common.internal.z): one request to HMS Core and the parsing of its answer.
package com.huawei.hms.common.internal;

import com.huawei.hmf.tasks.TaskCompletionSource;

public abstract class z<C, R> {
    private final String uri;
    final String json;
    private final String transactionId;

    public z(String uri, String json, String transactionId) {
        this.uri = uri;
        this.json = json;
        this.transactionId = transactionId;
    }

    public String getUri() {
        return uri;
    }

    public String getTransactionId() {
        return transactionId;
    }

    protected abstract void doExecute(C client, y taskResultHolder, String json, TaskCompletionSource<R> taskCompletionSource);
}
