/*
 * Launch screen that can show a bundled picture and then either opens a consent screen, goes
 * straight to the main activity, or shows a splash ad. jump starts the activity named by
 * Constants.MAIN_ACTIVITY and finishes this one. Its triggers are the ad being dismissed, the
 * ten-second timeout while the window has focus, no ad being available or configured, isMultiWin,
 * and onRestart. The shared hasPaused flag lets jump start the main activity at most once until
 * onRestart clears it. onStop cancels the pending timeout.
 */
package org.garlebex.hms.media;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSSplashView;

import java.util.ArrayList;
import java.util.List;

import org.garlebex.hms.media.protocol.ProtocolActivity;
import org.garlebex.util.IOUtils;
import org.garlebex.util.PermissionUtil;
import org.garlebex.util.SharedInfoService;
import org.garlebex.util.UiHelper;

public class SplashActivity extends Activity {

    private static final String TAG = "HMS_MEDIA";
    /**
     * MSG_AD_TIMEOUT is the handler message code. AD_TIMEOUT is the delay in milliseconds, 10 *
     * 1000 = 10000.
     */
    private static final int MSG_AD_TIMEOUT = 1001, AD_TIMEOUT = 10 * 1000;
    public static final String SPLASH_ADID = "YOUR_SPLASH_AD_ID";
    /**
     * orientation starts as 1 (portrait) and is recomputed in loadAd. deviceType goes into the ad
     * slot.
     */
    private int defaultSlogan, orientation = 1, deviceType = DeviceType.PHONE;
    /**
     * Set by jump and onStop so that a later trigger does nothing. Cleared only in onRestart.
     */
    private boolean hasPaused;
    /**
     * When the timeout fires, it leaves only if the window has focus. Without focus nothing
     * happens and no retry is scheduled.
     */
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (hasWindowFocus()) {
                jump();
            }
            return false;
        }
    });

    /**
     * Every single-argument startActivity call here goes through the two-argument form with null
     * options.
     */
    @Override
    public void startActivity(Intent intent) {
        this.startActivity(intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getResourceId yields 0 when no drawable has that name, so the picture layout is built
        // only when the image exists.
        defaultSlogan = getResourceId("drawable", "hw_splash_pic");
        Log.d(TAG, "SplashActivity defaultSlogan=" + defaultSlogan);
        if (defaultSlogan != 0) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            ImageView img = new ImageView(this);
            img.setImageResource(defaultSlogan);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            layout.addView(img, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            Log.d(TAG, "SplashActivity defaultSlogan show");
            setContentView(layout);

        }

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Translucent navigation bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Runs after the optional picture is set as content, so the picture stays visible while
        // the ad path is chosen.
        loadAd();
    }

    private void loadAd() {
        final HiAd hiAd = HiAd.getInstance(this);
        Log.d(TAG, "SplashActivity -> loadAd user="+hiAd.isEnableUserInfo());
        SharedInfoService shareInfoService = SharedInfoService.getInstance(this);
        // The consent screen is needed only while SDK user info is off and either a permission is
        // missing or the protocol is not accepted. In that case this activity finishes without
        // loading an ad.
        if (!hiAd.isEnableUserInfo() && (!PermissionUtil.verifyPermissions(this,
                PermissionUtil.PERMISSIONS) || !shareInfoService.getIsAgreeProtocol())) {
            Log.d(TAG, "SplashActivity -> Show pps protocol");
            Intent intent = new Intent(this, ProtocolActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        if (isMultiWin()) {
            jump();
            return;
        }
        // The ad path runs when either slot id is non-empty and not "0". The id actually requested
        // is then picked by orientation alone. For example, with LAND_SPLASH_POS_ID "0",
        // SPLASH_POS_ID "abc" and a landscape screen, orientation becomes 0 and adIds receives
        // "0".
        if ((!IOUtils.isEmpty(Constants.LAND_SPLASH_POS_ID) && !Constants.LAND_SPLASH_POS_ID.equals("0"))
            || (!IOUtils.isEmpty(Constants.SPLASH_POS_ID) && !Constants.SPLASH_POS_ID.equals("0"))) {
            hiAd.enableUserInfo(true);
            // 0 = landscape, 1 = portrait
            orientation = UiHelper.isLandscape(this) ? 0
                : 1;
            //Build a AdSlot
            List<String> adIds = new ArrayList<String>(1);
            if (orientation == 0) {
                Log.d(TAG, "SplashActivity -> loadAd id=" + Constants.LAND_SPLASH_POS_ID);
                adIds.add(Constants.LAND_SPLASH_POS_ID);
            } else {
                Log.d(TAG, "SplashActivity -> loadAd id=" + Constants.SPLASH_POS_ID);
                adIds.add(Constants.SPLASH_POS_ID);
            }
            // The builder is built twice, once for the availability check and once for the view,
            // with the same parameters each time.
            final AdSlotParam.Builder slotParamBuilder = new AdSlotParam.Builder();
            slotParamBuilder.setAdIds(adIds).setTest(Constants.IS_TEST)
                    .setDeviceType(deviceType).setOrientation(orientation);

            final HiAdSplash hiAdSplash = HiAdSplash.getInstance(this);
            hiAdSplash.setSloganDefTime(2000);

            // Check for splash ad is available.
            if (!hiAdSplash.isAvailable(slotParamBuilder.build())) {
                // Jump to next page if has no splash ad.
                jump();
            } else {
                // The view gets the slogan picture, the app icon when one exists, and the app name
                // as its media name.
                final PPSSplashView splashAdView = new PPSSplashView(this);
                splashAdView.setAdSlotParam(slotParamBuilder.build());
                if (defaultSlogan != 0) {
                  splashAdView.setSloganResId(defaultSlogan);
                }
                int app_icon = getResourceId("drawable", "app_icon");
                if (app_icon != 0) {
                    splashAdView.setLogoResId(app_icon);
                }
                splashAdView.setMediaNameResId(getResourceId("string", "app_name"));

                // A load failure only logs. Leaving the screen then depends on the timeout or on
                // another jump trigger.
                splashAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.d(TAG, "SplashActivity -> onAdFailedToLoad: " + errorCode);
                    }

                    @Override
                    public void onAdLoaded() {
                        // Actions when an ad is loaded successfully.
                        Log.d(TAG, "SplashActivity -> onAdLoaded");
                    }

                    @Override
                    public void onAdDismissed() {
                        // Actions when an ad is dismissed.
                        Log.d(TAG, "SplashActivity -> onAdDismissed");
                        jump();
                    }
                });


                // With no picture, the ad view replaces the content at once. With a picture, a
                // background thread waits 1500 ms so the picture stays visible, then swaps in the
                // view and loads on the UI thread. An interrupted sleep is ignored.
                if (defaultSlogan == 0) {
                    setContentView(splashAdView);
                    splashAdView.loadAd();
                } else {
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(1500);
                            } catch (Exception e) {
                            }
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    setContentView(splashAdView);
                                    splashAdView.loadAd();
                                }
                            });
                        }
                    }).start();
                }
                // Any pending timeout is removed first, so only one is ever queued. The timer
                // starts now, so with a picture the ad has about 10000 − 1500 = 8500 ms after its
                // load begins.
                timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
                timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
            }
        } else {
            //No advertisement, go to main activity
            Log.d(TAG, "SplashActivity -> No splash, go to main activity.");
            jump();
        }
    }

    /**
     * Jump into Main Activity.
     */
    private void jump() {
        // The flag is set before starting the activity, so a second trigger, such as dismissal
        // followed by the timeout, does not start the main activity again. If the class name
        // cannot be found, the stack trace is printed, the flag stays set and this activity stays
        // open.
        if (!hasPaused) {
            this.hasPaused = true;
            Log.d(TAG, "SplashActivity -> jump into activity " + Constants.MAIN_ACTIVITY);
            try {
                Intent intent = new Intent(this, Class.forName(Constants.MAIN_ACTIVITY));
                startActivity(intent);
                finish();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The multi-window check runs again on every configuration change, not only at launch.
        if (isMultiWin()) {
            jump();
        }
    }

    @Override
    protected void onStop() {
        // Cancels the timeout so it cannot fire while stopped. Setting hasPaused blocks an
        // onAdDismissed jump while the activity is stopped.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        this.hasPaused = true;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        // Clears the guard and jumps at once, so returning to this screen goes to the main
        // activity instead of showing the ad again.
        super.onRestart();
        this.hasPaused = false;
        jump();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private boolean isMultiWin() {
        boolean isMultiWindow = false;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? isMultiWindow : false;
    }

    /**
     * Looks the name up in this app's package. The result is 0 when there is no such resource.
     */
    private int getResourceId(String type, String name) {
        return getResources().getIdentifier(name, type, getPackageName());
    }
}
