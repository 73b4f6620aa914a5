// Stand-in for HMS Core SDK's com.huawei.hms.api.Api: an HMS API and the kinds of its options.
package com.huawei.hms.api;

public class Api<O extends Api.ApiOptions> {
    public interface ApiOptions {
        interface Optional extends ApiOptions {
        }
    }
}
