/*
 * Restores a MediaEventType from a parcel by its constant name; a null or unknown name throws.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

internal class MediaEventTypeCreator : Parcelable.Creator<MediaEventType> {
    override fun createFromParcel(parcel: Parcel): MediaEventType = MediaEventType.valueOf(parcel.readString()!!)

    override fun newArray(size: Int): Array<MediaEventType?> = arrayOfNulls(size)
}
