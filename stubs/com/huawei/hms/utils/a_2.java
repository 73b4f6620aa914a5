// Stand-in for HMS Core SDK's precondition helper (com.huawei.hms.utils.a_2).
package com.huawei.hms.utils;

public class a_2 {
    public static void b(Object object) {
        if (object == null) {
            throw new NullPointerException("must not be null");
        }
    }
}
