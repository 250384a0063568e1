/*
 * Rebuilds a ThumbnailType from the enum constant name read from the parcel; a null or unknown
 * name throws.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.analytics.enums.ThumbnailType

class ThumbnailTypeCreator : android.os.Parcelable.Creator<ThumbnailType> {
    override fun createFromParcel(source: android.os.Parcel) = ThumbnailType.valueOf(source.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<ThumbnailType>(size)
}
