// Stand-in for HUAWEI Ads SDK's reward ad play listener.
package com.huawei.openalliance.ad.inter.listeners;

public interface IRewardAdStatusListener {
    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdCompleted();

    void onRewarded();

    void onAdError(int errorCode, int errorReason);
}
