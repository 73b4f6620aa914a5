// Stand-in for HUAWEI Ads SDK's native ad.
package com.huawei.openalliance.ad.inter.data;

import java.util.List;

public interface INativeAd {
    String getTitle();

    String getLabel();

    String getCta();

    List<ImageInfo> getImageInfos();

    AppInfo getAppInfo();

    int getCreativeType();

    boolean isValid();

    boolean isExpired();

    boolean isClicked();

    void setAutoDownloadApp(boolean autoDownload);
}
