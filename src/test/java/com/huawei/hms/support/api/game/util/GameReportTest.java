/*
 * Checks the a_2 report helper under Robolectric by reading back the log lines recorded for the
 * reporting tag. One test stores a per-player value in shared preferences, selects that player and
 * expects one pipe-separated line. Another covers an unknown player and the d.a().a(true) setting.
 * The last checks the random id with and without a time suffix. The tests expect state set through
 * one a_2.a() call to be seen by the next, since selecting and reporting are separate calls.
 */
package com.huawei.hms.support.api.game.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.huawei.hms.support.c.d;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameReportTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every assertion reads the log entries under this tag, so each report is checked only by its
     * logged text.
     */
    private List<ShadowLog.LogItem> reports() {
        return ShadowLog.getLogsForTag("HiAnalyticsReporter");
    }

    @Test
    public void reportCarriesStoredPlayerValueAndAppFacts() {
        // Sets the installed version name so it shows up as the fourth pipe field of the expected
        // line.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .versionName = "2.1.0";
        context.getSharedPreferences("hms.game.sp", Context.MODE_PRIVATE).edit()
                .putString("hms.game.sp.playerId.p1", "v1").commit();
        // Selecting p1 must come before reporting: the value v1, stored under the key ending in
        // the player id, is expected in the second field.
        a_2.a().a("p1");
        a_2.a().a(context, "game.login", "ok");

        assertEquals("game.login: 01|v1|org.garlebex.hms.media|2.1.0|30002300|ok", reports().get(0).msg);
    }

    @Test
    public void reportWithoutStoredValueOrWhileOff() {
        a_2.a().a("unknown");
        a_2.a().a(context, "game.logout", "x");
        // With no stored value for the selected player, the second field is expected to be empty,
        // which gives two pipes in a row.
        assertTrue(reports().get(0).msg.startsWith("game.logout: 01||org.garlebex.hms.media|"));

        // While this is true, the next report is expected to add no log line. The finally sets it
        // back to false so later tests start from the usual setting.
        d.a().a(true);
        try {
            a_2.a().a(context, "game.logout", "y");
            assertEquals(1, reports().size());
        } finally {
            d.a().a(false);
        }
    }

    @Test
    public void randomIdWithOptionalTime() {
        a_2.a().b();
        String id = a_2.a().a(false);
        // The plain id is expected to be 32 characters long.
        assertEquals(32, id.length());

        long before = System.currentTimeMillis();
        // With true, the same id is expected to be followed by a pipe and a millisecond timestamp
        // taken no earlier than before.
        String[] parts = a_2.a().a(true).split("\\|");
        assertEquals(id, parts[0]);
        assertTrue(Long.parseLong(parts[1]) >= before);

        // Calls made between b() calls return one id, and after b() the next id is expected to
        // differ.
        a_2.a().b();
        assertNotEquals(id, a_2.a().a(false));
    }
}
