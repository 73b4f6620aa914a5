/*
 * Checks NotchHelper, whose a(Activity) returns a notch height and whose a(Context) reports notch
 * support from the app's manifest meta-data. The height test shows that the first value read is
 * kept: changing the stubbed size array or finishing the activity leaves the result at 80.
 */
package com.huawei.hms.support.api.game.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.huawei.android.util.HwNotchSizeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotchHelperTest {

    @Test
    public void notchHeightIsReadOnceAndKept() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The second element of the stubbed array is the value expected back, so the result is 80
        // and not 300.
        HwNotchSizeUtil.notchSize = new int[] { 300, 80 };
        assertEquals(80, NotchHelper.a().a(activity));

        // Because the height is kept after the first read, the new 40 is expected to be ignored.
        HwNotchSizeUtil.notchSize = new int[] { 300, 40 };
        assertEquals(80, NotchHelper.a().a(activity));
        activity.finish();
        assertEquals(80, NotchHelper.a().a(activity));
    }

    @Test
    public void notchSupportComesFromMetaData() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(NotchHelper.a().a(context));
        // A null context is expected to give false rather than throw.
        assertFalse(NotchHelper.a().a((Context) null));

        Bundle metaData = new Bundle();
        metaData.putBoolean("android.notch_support", true);
        // Writing the boolean into the package's application meta-data is what turns the answer to
        // true.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        assertTrue(NotchHelper.a().a(context));
    }
}
