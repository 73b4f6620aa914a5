// Stand-in for HMS Core SDK's HmsClient (common.internal.o): a kit's client bound to the app's context.
package com.huawei.hms.common.internal;

import android.content.Context;

public class o {
    private final Context context;

    public o(Context context, i settings, e.c connectionCallbacks, e.a_2 onConnectionFailedListener) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
