/*
 * Supplies a fixed key string through a package-private static accessor.
 */
package com.huawei.agconnect.common.constants;

class ConstantsHolder {

    static final String getKey() {
        return "31D9311C";
    }
}
