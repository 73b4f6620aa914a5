// Stand-in for AppGallery Connect's network kit: a request names the URL it goes to.
package com.huawei.agconnect.https;

public interface HttpsRequest {
    String getUrl();
}
