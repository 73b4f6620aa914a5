// Stand-in for HMS Core SDK's com.huawei.hms.support.api.client.Result: a result holding its Status.
package com.huawei.hms.support.api.client;

public abstract class Result {
    private Status status;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
