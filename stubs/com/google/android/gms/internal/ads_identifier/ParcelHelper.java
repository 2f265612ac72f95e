package com.google.android.gms.internal.ads_identifier;

import android.os.Parcel;

/**
 * Stand-in for the advertising-id library's parcel helpers: a boolean travels as an int.
 */
public class ParcelHelper {

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
