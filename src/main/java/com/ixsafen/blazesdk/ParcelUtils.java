/*
 * Writes x and then y as two consecutive ints. Because y is unboxed, a null y throws
 * NullPointerException.
 */
package com.ixsafen.blazesdk;

import android.os.Parcel;

public abstract class ParcelUtils {
    
    public static void writeIntegerPair(Parcel parcel, int x, Integer y) {
        parcel.writeInt(x);
        parcel.writeInt(y);
    }
}
