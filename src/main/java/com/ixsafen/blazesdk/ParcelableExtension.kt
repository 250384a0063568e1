/*
 * Copies a theme object by parceling it and rebuilding it with its class's static CREATOR.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

// Clones through a parcel round trip, carrying the converted flag along.
internal fun <T : ConvertibleThemeParcelable> T.deepClone(): T {
    var parcel: Parcel? = null
    try {
        parcel = Parcel.obtain()

        // The flag goes first, so it is read back first.
        parcel.writeInt(if (this.isConverted) 1 else 0)
        parcel.writeTypedObject(this, 0)
        parcel.setDataPosition(0)

        val isConverted = parcel.readInt() == 1
        val creator =
            javaClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
        return parcel.readTypedObject(creator)?.also {
            it.isConverted = isConverted
        } ?: throw IllegalArgumentException("Failed to clone the object")
    } catch (e: Exception) {
        BlazeSDK.globalThrowableCatcher(e, null)
        // Every failure, a null read included, is reported and then rethrown wrapped; the parcel
        // is always recycled.
        throw DeepCloneException(e)
    } finally {
        parcel?.recycle()
    }
}
