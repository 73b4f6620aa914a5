/*
 * Reads and writes typed values in named SharedPreferences files, optionally passing each value
 * through an ICrypto helper chosen by class. get and put dispatch on the boxed type class to
 * per-type helpers; with a helper every type is stored as an encrypted string, and without one the
 * native SharedPreferences type is used. Parcelable objects are stored as strings produced by
 * ParcelableSerializer. init must run before getInstance returns a usable object, and get and put
 * are synchronized on that instance.
 */
package com.huawei.agconnect.datastore.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.util.Log;

import com.huawei.agconnect.datastore.annotation.ICrypto;

import java.lang.reflect.Field;

public class SharedPrefUtil {
    private static final String TAG = "SharedPrefUtil";

    private static SharedPrefUtil instance;

    /**
     * Application context captured by the first init and used to open every preferences file.
     */
    private Context context;

    private SharedPrefUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    private static boolean getBoolean(SharedPreferences sp, String key, ICrypto helper, Object defaultValue) {
        // A null default becomes false; a default that is not a Boolean throws ClassCastException
        // here.
        boolean val = defaultValue == null ? false : (Boolean) defaultValue;
        if (helper != null) {
            // With a helper the value was stored as an encrypted string, so it is read as a string
            // and decrypted before parsing.
            String temp = helper.decrypt(sp.getString(key, String.valueOf(val)));
            try {
                // parseBoolean gives true only for "true" in any letter case, so any other
                // decrypted text yields false.
                return Boolean.parseBoolean(temp);
            } catch (NumberFormatException e) {
                return val;
            }
        }
        return sp.getBoolean(key, val);
    }

    private static float getFloat(SharedPreferences sp, String key, ICrypto helper, Object defaultValue) {
        float val = defaultValue == null ? 0 : (Float) defaultValue;
        if (helper != null) {
            String temp = helper.decrypt(sp.getString(key, String.valueOf(val)));
            try {
                // For example, decrypted text "2.5" gives 2.5f, while text that is not a number
                // falls back to the default.
                return Float.parseFloat(temp);
            } catch (NumberFormatException e) {
                return val;
            }
        }
        return sp.getFloat(key, val);
    }

    public static SharedPrefUtil getInstance() {
        // Returns null until init has been called.
        return instance;
    }

    private static int getInt(SharedPreferences sp, String key, ICrypto helper, Object defaultValue) {
        int val = defaultValue == null ? 0 : (Integer) defaultValue;
        if (helper != null) {
            String temp = helper.decrypt(sp.getString(key, String.valueOf(val)));
            try {
                // Overflowing text such as "2147483648" also throws NumberFormatException and so
                // returns the default.
                return Integer.parseInt(temp);
            } catch (NumberFormatException e) {
                return val;
            }
        }
        return sp.getInt(key, val);
    }

    private static long getLong(SharedPreferences sp, String key, ICrypto helper, Object defaultValue) {
        long val = defaultValue == null ? 0 : (Long) defaultValue;
        if (helper != null) {
            String temp = helper.decrypt(sp.getString(key, String.valueOf(val)));
            try {
                return Long.parseLong(temp);
            } catch (NumberFormatException e) {
                return val;
            }
        }
        return sp.getLong(key, val);
    }

    private static Object getObject(SharedPreferences sp, String key, ICrypto helper, Object defaultValue,
                                    Class<?> type) {
        // Only Parcelable types can be rebuilt; anything else gets the caller's default back
        // unchanged.
        if (!Parcelable.class.isAssignableFrom(type)) {
            Log.e(TAG, "Only Support Parcelable Object");
            return defaultValue;
        }
        try {
            // Passing a null default means a missing key is read as an empty string.
            String targetBinStr = getString(sp, key, helper, null);
            // The public static CREATOR field of the Parcelable type supplies the factory used to
            // rebuild the object.
            Field creatorField = type.getField("CREATOR");
            final Parcelable.Creator<?> creator = (Parcelable.Creator<?>) creatorField.get(null);
            return ParcelableSerializer.deserializeFromString(targetBinStr, creator);
        } catch (NoSuchFieldException e) {
            Log.e(TAG, "NoSuchFieldException:" + type);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "IllegalAccessException:" + type);
        }
        return defaultValue;
    }

    private static String getString(SharedPreferences sp, String key, ICrypto helper, Object defaultValue) {
        String val = defaultValue == null ? "" : (String) defaultValue;
        if (helper != null) {
            return helper.decrypt(sp.getString(key, val));
        }
        return sp.getString(key, val);
    }

    public static synchronized void init(Context context) {
        // Later calls keep the first instance and ignore their context.
        if (instance == null) {
            instance = new SharedPrefUtil(context);
        }
    }

    private void putBoolean(SharedPreferences.Editor sp, ICrypto helper, String key, boolean val) {
        if (helper != null) {
            // Encrypted values are stored as strings, so reading them back needs the same
            // helperType, or the native getter would meet a string instead of its own type.
            sp.putString(key, helper.encrypt(String.valueOf(val)));
        } else {
            sp.putBoolean(key, val);
        }
    }

    private void putFloat(SharedPreferences.Editor sp, ICrypto helper, String key, float val) {
        if (helper != null) {
            sp.putString(key, helper.encrypt(String.valueOf(val)));
        } else {
            sp.putFloat(key, val);
        }
    }

    private void putInt(SharedPreferences.Editor sp, ICrypto helper, String key, int val) {
        if (helper != null) {
            sp.putString(key, helper.encrypt(String.valueOf(val)));
        } else {
            sp.putInt(key, val);
        }
    }

    private void putLong(SharedPreferences.Editor sp, ICrypto helper, String key, long val) {
        if (helper != null) {
            sp.putString(key, helper.encrypt(String.valueOf(val)));
        } else {
            sp.putLong(key, val);
        }
    }

    private void putObject(SharedPreferences.Editor sp, ICrypto helper, String key, Object val) {
        // Non-Parcelable values are logged and skipped, leaving the stored key untouched.
        if (!Parcelable.class.isAssignableFrom(val.getClass())) {
            Log.e(TAG, "Only Support Parcelable Object");
            return;
        }
        // The object is serialized to a string first, and that string is what gets encrypted.
        String targetBinStr = ParcelableSerializer.serializeToString((Parcelable) val);
        if (helper != null) {
            sp.putString(key, helper.encrypt(targetBinStr));
        } else {
            sp.putString(key, targetBinStr);
        }
    }

    private void putString(SharedPreferences.Editor sp, ICrypto helper, String key, String val) {
        if (helper != null) {
            sp.putString(key, helper.encrypt(val));
        } else {
            sp.putString(key, val);
        }
    }

    public synchronized Object get(final String fileName, final String key, final Class<?> type, Object defaultValue,
                                   final Class<?> helperType) {
        ICrypto helper = CryptoUtil.getHelper(helperType);
        SharedPreferences sp = this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (sp == null) {
            Log.e(TAG, "sp is null");
            return defaultValue;
        }

        // Dispatch matches boxed classes only, so a primitive class such as int.class falls
        // through to getObject and returns the default.
        if (Integer.class.equals(type)) {
            defaultValue = getInt(sp, key, helper, defaultValue);
        } else if (Long.class.equals(type)) {
            defaultValue = getLong(sp, key, helper, defaultValue);
        } else if (Float.class.equals(type)) {
            defaultValue = getFloat(sp, key, helper, defaultValue);
        } else if (Boolean.class.equals(type)) {
            defaultValue = getBoolean(sp, key, helper, defaultValue);
        } else if (String.class.equals(type)) {
            defaultValue = getString(sp, key, helper, defaultValue);
        } else {
            defaultValue = getObject(sp, key, helper, defaultValue, type);
        }
        return defaultValue;
    }

    public synchronized void put(final String fileName, final String key, final Class<?> type, Object val,
                                 final Class<?> helperType) {
        ICrypto helper = CryptoUtil.getHelper(helperType);
        SharedPreferences.Editor sp = this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();

        // A null value returns before commit, so nothing is written or removed.
        if (val == null || sp == null) {
            Log.e(TAG, "value or editor is null");
            return;
        }
        if (Integer.class.equals(type)) {
            // The cast throws ClassCastException when val does not match type, before anything is
            // committed.
            putInt(sp, helper, key, (int) val);
        } else if (Long.class.equals(type)) {
            putLong(sp, helper, key, (long) val);
        } else if (Float.class.equals(type)) {
            putFloat(sp, helper, key, (float) val);
        } else if (Boolean.class.equals(type)) {
            putBoolean(sp, helper, key, (boolean) val);
        } else if (String.class.equals(type)) {
            putString(sp, helper, key, (String) val);
        } else {
            putObject(sp, helper, key, val);
        }
        // commit applies the edits synchronously before put returns.
        sp.commit();

    }

    /**
     * Not synchronized and bypasses any helper, removing the raw key whatever format it was stored
     * in.
     */
    public void remove(String fileName, String key) {
        this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .edit()
                .remove(key)
                .commit();
    }

    /**
     * The first five constants hold fully qualified class names such as "java.lang.String"; the
     * last two are plain labels.
     */
    interface SN_TYPE {

        String STRING = String.class.getName();

        String BOOLEAN = Boolean.class.getName();

        String INTEGER = Integer.class.getName();

        String FLOAT = Float.class.getName();

        String LONG = Long.class.getName();

        String STRING_ARR = "String[]";

        String LIST = "List";
    }
}
