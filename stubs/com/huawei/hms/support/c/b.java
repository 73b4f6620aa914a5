// Stand-in for HMS Core SDK's API-call report (com.huawei.hms.support.c.b): logs the report.
package com.huawei.hms.support.c;

import android.content.Context;

import com.huawei.hms.support.log.a_2;

public class b {
    public static void a(Context context, String uri, String transactionId, int statusCode, int errorCode) {
        a_2.b("HmsApiReport", "uri=" + uri + " transactionId=" + transactionId + " statusCode=" + statusCode
            + " errorCode=" + errorCode);
    }
}
