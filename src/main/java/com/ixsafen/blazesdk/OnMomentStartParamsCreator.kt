/*
 * Restores an OnMomentStart by letting OnMomentStartParams.CREATOR read its params from the same
 * parcel, then wrapping them.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.core.delegates.OnMomentStartParams

class OnMomentStartParamsCreator : Parcelable.Creator<OnMomentStart> {
    override fun createFromParcel(source: Parcel): OnMomentStart =
        OnMomentStart(OnMomentStartParams.CREATOR.createFromParcel(source))

    override fun newArray(size: Int): Array<OnMomentStart?> = arrayOfNulls(size)
}
