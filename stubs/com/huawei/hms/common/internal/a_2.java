// Stand-in for HMS Core SDK's client builder (common.internal.a_2): makes a kit's HmsClient.
package com.huawei.hms.common.internal;

import android.content.Context;

public abstract class a_2<C, O> {
    public abstract C buildClient(Context context, i settings, e.c connectionCallbacks,
        e.a_2 onConnectionFailedListener);
}
