/*
 * Factory plugged into a_2 with IapOptions as its options type; buildClient makes a new
 * IapHmsClient on each call, forwarding context, settings and both callbacks unchanged.
 */
package com.huawei.hms.support.api.iap.json;

import android.content.Context;

import com.huawei.hms.common.internal.a_2;
import com.huawei.hms.common.internal.e;
import com.huawei.hms.common.internal.i;

public class IapHmsClientBuilder extends a_2<IapHmsClient, IapOptions> {
    @Override
    public IapHmsClient buildClient(Context context, i settings,
        e.c connectionCallbacks, e.a_2 onConnectionFailedListener) {
        return new IapHmsClient(context, settings, connectionCallbacks, onConnectionFailedListener);
    }
}
