// Stand-in for HMS Core SDK's connection listeners (common.internal.e): c = connection callbacks, a_2 = failure listener.
package com.huawei.hms.common.internal;

public class e {
    public interface c {
    }

    public interface a_2 {
    }
}
