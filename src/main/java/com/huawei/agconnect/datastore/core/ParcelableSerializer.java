/*
 * Turns a Parcelable into one unwrapped Base64 line of its marshalled Parcel, and back through the
 * given Creator. Each pooled Parcel is recycled in finally, so it goes back to the pool even when
 * writing or reading throws.
 */
package com.huawei.agconnect.datastore.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

// a Parcelable as the Base64 of its Parcel bytes
public class ParcelableSerializer {
    public static String serializeToString(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
        } finally {
            parcel.recycle();
        }
    }

    public static Object deserializeFromString(String value, Parcelable.Creator<?> creator) {
        // A null or empty value gives null and no Parcel is obtained.
        if (value == null || value.isEmpty()) {
            return null;
        }
        byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end, so rewind before the creator reads.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
