/*
 * Loads and shows one rewarded video ad through the HiAd SDK, and reports a completed view to a
 * Unity game object. init creates a RewardAdLoader for one ad slot id and registers this object as
 * its listener. tryPlay then starts a load on the UI thread, and the SDK answers through
 * onAdsLoaded or onAdFailed. A good answer goes to addRewardAdView, which shows the first ad and,
 * once it completes, calls sendMessage with the callback stored by setCallback. The callback
 * fields are static, so every instance shares them, and init must run before tryPlay.
 */
package org.garlebex.hms.media;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.garlebex.util.IOUtils;

public class RewardLoader implements RewardAdListener {

    public static final String TAG = "HMS_MEDIA";
    private Activity hActivity;
    private boolean isPlayOnLoad = false, isVideoReady = false;
    /**
     * Unity target set by setCallback and shared by all instances. onAdCompleted forwards only
     * when all three are non-null.
     */
    public static String rewardObject, rewardFunction, rewardId;
    private String rewardAdId;
    private RewardAdLoader rewardAdLoader;
    private IRewardAd hIRewardAd;

    // Shows a message as a long toast on the loader's activity.
    class ToastRunnable implements Runnable {
        String msg;

        ToastRunnable(String text) {
            msg = text;
        }

        @Override
        public void run() {
            Toast.makeText(hActivity, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the first ad in the list is used. A null or empty list is just logged. The invalid and
     * expired checks stop the show only while isPlayOnLoad is true, and play sets it before each
     * load.
     */
    private void addRewardAdView(List<IRewardAd> rewardAdList) {
        if (null != rewardAdList && rewardAdList.size() > 0) {
            Log.d(TAG, "REWARD_VIDEO -> addRewardAdView, ad.id:" + rewardAdId + ", ad.size:" + (rewardAdList == null ? 0 : rewardAdList.size()));
            IRewardAd ad = rewardAdList.get(0);
            if (ad == null) {
                Log.e(TAG, "REWARD_VIDEO -> addRewardAdView, current ad doesn't exist.");
                return;
            } else if (!ad.isValid() && isPlayOnLoad) {
                Log.e(TAG, "REWARD_VIDEO -> addRewardAdView, current ad invalid");
                return;
            } else if (ad.isExpired() && isPlayOnLoad) {
                Log.e(TAG, "REWARD_VIDEO -> addRewardAdView, current ad expired");
                return;
            }
            // The ad is shown on the activity passed to init. Every status callback only logs,
            // except onAdCompleted.
            ad.show(hActivity, new IRewardAdStatusListener() {
                @Override
                public void onAdShown() {
                    Log.d(TAG, "REWARD_VIDEO -> onAdShown");
                }

                @Override
                public void onAdError(int errorCode, int errorReason) {
                    Log.e(TAG, "onAdError, errorCode: " + errorCode + " msg: " + errorReason);
                }

                @Override
                public void onRewarded() {
                    Log.d(TAG, "REWARD_VIDEO -> onRewarded");
                }

                @Override
                public void onAdClicked() {
                    Log.d(TAG, "REWARD_VIDEO -> onAdClicked");
                }

                @Override
                public void onAdClosed() {
                    Log.d(TAG, "REWARD_VIDEO -> onAdClosed");
                }

                @Override
                public void onAdCompleted() {
                    Log.d(TAG, "REWARD_VIDEO -> onAdCompleted");
                    // The Unity message is sent when playback completes, not from onRewarded.
                    if (rewardObject != null && rewardFunction != null && rewardId != null)
                        sendMessage(rewardObject, rewardFunction, rewardId);
                }
            });
        } else {
            Log.d(TAG, "REWARD_VIDEO -> addRewardAdView, rewardAdList is empty");
        }
    }

    /**
     * UnityPlayer is looked up by name at run time, so there is no compile-time dependency on
     * Unity. UnitySendMessage is invoked as a static method with a null receiver. Any failure,
     * such as a missing class or method, is caught and printed, so callers never see an exception.
     * The log shows the static callback fields, not the arguments passed in.
     */
    public static void sendMessage(String objectName, String functionName, String argument) {
        try {
            Log.d(TAG, "onVideoPlayComplete: "
                + "rewardObject=" + rewardObject + ", rewardFunction=" + rewardFunction
                + ", rewardId=" + rewardId);
            Class<?> unityClass = Class.forName("com.unity3d.player.UnityPlayer");
            Method method = unityClass.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);
            method.invoke(null, objectName, functionName, argument);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the activity is destroyed or finishing, or when the map is null or empty.
     * It does not check that the map holds the slot id key, so the later ad.get can yield null,
     * which addRewardAdView treats as an empty list.
     */
    private boolean checkAdMap(Map<String, List<IRewardAd>> ad) {
        if (hActivity.isDestroyed() || hActivity.isFinishing()) {
            Log.e(TAG, "checkAdMap failed, activity.isDestoryed:" + hActivity.isDestroyed()
                    + ", activity.isFinishing:" + hActivity.isFinishing());
            return false;
        }
        if (ad == null || ad.isEmpty()) {
            Log.e(TAG, "checkAdMap failed, ad.size:" + (ad == null ? null : ad.size()));
            return false;
        }
        return true;
    }

    /**
     * Each call requests a fresh load rather than reusing an earlier ad. The ad is shown later,
     * from onAdsLoaded, not here.
     */
    private void play() {
        isPlayOnLoad = true;
        hActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "REWARD_VIDEO -> play in UIThread");
                    try {
                        Log.d(TAG, "REWARD_VIDEO -> playVideo() show");
                        rewardAdLoader.loadAds(DeviceType.PHONE, Constants.IS_TEST);
                    } catch (Exception e) {
                        Log.e(TAG, "REWARD_VIDEO -> playVideo error: ", e);
                    }
                }
            }
        );
    }

    public static void setCallback(String rewardObject, String rewardFunction, String rewardId) {
        Log.d(TAG, "REWARD_VIDEO -> setCallback");
        RewardLoader.rewardObject = rewardObject;
        RewardLoader.rewardFunction = rewardFunction;
        RewardLoader.rewardId = rewardId;
    }

    /**
     * Uses the default slot id from Constants.
     */
    public void init(Activity activity) {
        init(activity, Constants.REWARDED_VIDEO_POS_ID);
    }

    public void init(Activity activity, String rewardHiAdId) {
        Log.d(TAG, "REWARD_VIDEO -> init: REWARDED_VIDEO_POS_ID=" + rewardHiAdId);
        hActivity = activity;
        rewardAdId = rewardHiAdId;

        // A null activity or an empty slot id is only logged. Initialization carries on with those
        // same values.
        if (null == hActivity) {
            Log.e(TAG, "REWARD_VIDEO init error: activity is NULL");
        }
        if (IOUtils.isEmpty(rewardAdId)) {
            Log.e(TAG, "REWARD_VIDEO init error: rewardAdId is NULL");
        }
        // User info is enabled on the SDK before the loader is created.
        HiAd.getInstance(hActivity).enableUserInfo(true);
            rewardAdLoader =
                new RewardAdLoader(hActivity, new String[] {rewardAdId});
            rewardAdLoader.setListener(this);
            hIRewardAd = null;

        if (null != rewardAdLoader) {
            Log.d(TAG, "REWARD_VIDEO -> init success.");
        }
    }

    @Override
    public void onAdFailed(int errorCode) {
        Log.e(TAG, "RewardAdListener.onAdFailed, errorCode:" + errorCode);
    }

    @Override
    public void onAdsLoaded(Map<String, List<IRewardAd>> ad) {
        Log.d(TAG, "REWARD_VIDEO -> onAdsLoaded");
        if (!checkAdMap(ad)) {
            Log.e(TAG, "RewardAdListener.onAdsLoaded, ad.size:" + (ad == null ? null : ad.size()));
        } else {
            addRewardAdView(ad.get(rewardAdId));
        }
    }

    /**
     * The only requirement is that init has created the loader. Each call starts a new load that
     * shows the ad once it arrives.
     */
    public void tryPlay() {
        if (null != rewardAdLoader) {
            Log.d(TAG, "REWARD_VIDEO -> tryPlay: hIRewardAd ready, start play");
            play();
        } else {
            Log.e(TAG, "REWARD_VIDEO -> tryPlay fail: ");
        }
    }
}
