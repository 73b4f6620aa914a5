/*
 * Exercises SharedPrefUtil's typed put, get and remove on one preferences file, both without a
 * crypto class and with Reverse. Reverse is an ICrypto that reverses the string, so it is its own
 * inverse. The tests show that a null crypto class stores values as they are, and that a decrypted
 * value which cannot be parsed gives the caller's default.
 */
package com.huawei.agconnect.datastore.core;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.datastore.annotation.ICrypto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefUtilTest {
    private static final String FILE = "store_test";

    private SharedPrefUtil prefs;

    public static class Reverse implements ICrypto {
        public String encrypt(String value) {
            return new StringBuilder(value).reverse().toString();
        }

        public String decrypt(String value) {
            return encrypt(value);
        }
    }

    @Before
    public void setUp() {
        AGConnectInstance.initialize(RuntimeEnvironment.getApplication());
        prefs = SharedPrefUtil.getInstance();
    }

    @Test
    public void putsGetsAndRemovesEachTypeWithAndWithoutCrypto() {
        // One value of each kind tested, including a Parcelable Point; every put overwrites the
        // same key.
        Object[] values = {7, 8L, 1.5f, true, "abc", new Point(1, 2)};
        // First pass with no crypto, second pass through Reverse.
        for (Class<?> crypto : new Class<?>[] {null, Reverse.class}) {
            for (Object value : values) {
                prefs.put(FILE, "key", value.getClass(), value, crypto);
                // The default is null, so only the stored value can match.
                assertEquals(value, prefs.get(FILE, "key", value.getClass(), null, crypto));
            }
            prefs.remove(FILE, "key");
            // After remove, the default comes back.
            assertEquals("gone", prefs.get(FILE, "key", String.class, "gone", null));
        }
        // Reading with a null class then shows the stored text: "abc" is kept as "cba".
        prefs.put(FILE, "key", String.class, "abc", Reverse.class);
        // kept encrypted
        assertEquals("cba", prefs.get(FILE, "key", String.class, null, null));
    }

    @Test
    public void encryptedValueThatDoesNotParseAnswersDefault() {
        // Stored as "cba", which Reverse decrypts to "abc"; that parses as no number, so each
        // typed get below returns its default.
        prefs.put(FILE, "bad", String.class, "abc", Reverse.class);
        assertEquals(5, prefs.get(FILE, "bad", Integer.class, 5, Reverse.class));
        assertEquals(6L, prefs.get(FILE, "bad", Long.class, 6L, Reverse.class));
        assertEquals(0.5f, prefs.get(FILE, "bad", Float.class, 0.5f, Reverse.class));
    }
}
