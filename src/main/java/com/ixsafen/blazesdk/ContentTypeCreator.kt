/*
 * Rebuilds a ContentType from the enum constant name read from the parcel; a null or unknown name
 * throws.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.analytics.enums.ContentType

class ContentTypeCreator : android.os.Parcelable.Creator<ContentType> {
    override fun createFromParcel(source: android.os.Parcel) = ContentType.valueOf(source.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<ContentType>(size)
}
