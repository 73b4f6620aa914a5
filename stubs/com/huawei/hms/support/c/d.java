// Stand-in for HMS Core SDK's analytics reporter (com.huawei.hms.support.c.d): logs each report.
package com.huawei.hms.support.c;

import android.content.Context;

import com.huawei.hms.support.log.a_2;

public class d {

    private static final d a = new d();

    // Reporting is off
    private boolean b;

    public static d a() {
        return a;
    }

    public boolean b() {
        return b;
    }

    // Turns reporting off or on
    public void a(boolean off) {
        b = off;
    }

    public void c(Context context, String event, String value) {
        a_2.b("HiAnalyticsReporter", event + ": " + value);
    }
}
