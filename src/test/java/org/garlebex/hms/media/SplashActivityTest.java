/*
 * Follows the launch path through SplashActivity, ProtocolActivity and the main activity, with
 * Start.follow resolving which activity an intent ends up in. Agreement is stored in
 * SharedInfoService and permissions are granted through Robolectric's shadow application. The
 * tests vary these two to choose the path. On the agreed path a slogan shows first, then the ad
 * splash view from a thread, then the main activity starts and the splash finishes.
 */
package org.garlebex.hms.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.views.PPSSplashView;

import org.garlebex.hms.media.protocol.ProtocolActivity;
import org.garlebex.player.PlayerMainActivity;
import org.garlebex.util.PermissionUtil;
import org.garlebex.util.SharedInfoService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent launch() {
        // The manifest's launcher intent, so each test starts where a tap on the app icon would.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void firstLaunchShowsProtocol() throws Exception {
        // With nothing stored, the protocol page is expected.
        assertTrue(Start.follow(launch()) instanceof ProtocolActivity);
    }

    @Test
    public void agreementWithoutPermissionsStillShowsProtocol() throws Exception {
        SharedInfoService.getInstance(app).setIsAgreeProtocol(true);
        // Agreement alone, without granted permissions, still leads to the protocol page.
        assertTrue(Start.follow(launch()) instanceof ProtocolActivity);
    }

    @Test
    public void agreedAppShowsSloganThenSplashThenMain() throws Exception {
        SharedInfoService.getInstance(app).setIsAgreeProtocol(true);
        shadowOf(app).grantPermissions(PermissionUtil.PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch()).setup().get();
        // the default slogan first
        LinearLayout slogan = (LinearLayout) content(splash).getChildAt(0);
        // The slogan layout is expected to start with an image.
        assertTrue(slogan.getChildAt(0) instanceof ImageView);
        // Polls up to 250 times, 20 ms apart, until the splash view replaces the slogan.
        for (int i = 0; i < 250 && !(content(splash).getChildAt(0) instanceof PPSSplashView); i++) {
            Thread.sleep(20); // the splash view comes from a thread after 1.5 s
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(content(splash).getChildAt(0) instanceof PPSSplashView);
        // dismissed after the slogan time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The next started activity must be the main activity named in Constants, and the splash
        // must finish itself.
        assertEquals(Constants.MAIN_ACTIVITY, next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreeRecordsAndReturnsToSplashThenMain() throws Exception {
        // The protocol layout's child 1 is the agree button clicked next. The click is expected to
        // store agreement and turn on user info in HiAd.
        ProtocolActivity protocol = (ProtocolActivity) Start.follow(launch());
        ((Button) ((ViewGroup) content(protocol).getChildAt(0)).getChildAt(1)).performClick();
        assertTrue(SharedInfoService.getInstance(app).getIsAgreeProtocol());
        assertTrue(HiAd.getInstance(app).isEnableUserInfo());
        // the permissions are answered, denied here: the splash goes on to the ad all the same
        protocol.onRequestPermissionsResult(1, PermissionUtil.PERMISSIONS, new int[]{-1, -1});
        // Answering the request is expected to finish the protocol page, after a request that
        // covered every listed permission.
        assertTrue(protocol.isFinishing());
        assertEquals(PermissionUtil.PERMISSIONS.length,
                shadowOf(protocol).getLastRequestedPermission().requestedPermissions.length);
        // This intent is the one followed through the splash into the main activity.
        Intent next = shadowOf(protocol).getNextStartedActivity();
        shadowOf(protocol).clearNextStartedActivities(); // the permission request
        assertTrue(Start.follow(next) instanceof PlayerMainActivity);
    }

    @Test
    public void disagreeFinishes() throws Exception {
        // The layout's child 2 is the disagree button clicked next. The click is expected to
        // finish the page and leave agreement unset.
        ProtocolActivity protocol = (ProtocolActivity) Start.follow(launch());
        ((Button) ((ViewGroup) content(protocol).getChildAt(0)).getChildAt(2)).performClick();
        assertTrue(protocol.isFinishing());
        assertTrue(!SharedInfoService.getInstance(app).getIsAgreeProtocol());
    }
}
