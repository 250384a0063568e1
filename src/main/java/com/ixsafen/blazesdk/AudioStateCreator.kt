/*
 * Rebuilds an AudioState from a parcel that holds only the constant's name as a string.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.analytics.enums.AudioState

internal class AudioStateCreator : Parcelable.Creator<AudioState> {
    override fun createFromParcel(parcel: Parcel): AudioState {
        // Throws on a null string or on a name that matches no constant.
        return AudioState.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<AudioState?> {
        return arrayOfNulls(size) // Returns an array of nullable AudioState objects
    }
}
