/*
 * Client type the IAP task calls run against; it passes its context, settings and both connection
 * callbacks unchanged to the superclass o and adds nothing else.
 */
package com.huawei.hms.support.api.iap.json;

import android.content.Context;

import com.huawei.hms.common.internal.e;
import com.huawei.hms.common.internal.i;
import com.huawei.hms.common.internal.o;

public class IapHmsClient extends o {

    public IapHmsClient(Context context, i settings, e.c connectionCallbacks,
        e.a_2 onConnectionFailedListener) {
        super(context, settings, connectionCallbacks, onConnectionFailedListener);
    }
}
