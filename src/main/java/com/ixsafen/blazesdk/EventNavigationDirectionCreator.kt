/*
 * Rebuilds an EventNavigationDirection from a parcel by reading its constant name; a null string
 * or unknown name throws.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.core.analytics.enums.EventNavigationDirection

class EventNavigationDirectionCreator : Parcelable.Creator<EventNavigationDirection> {
    override fun createFromParcel(source: Parcel): EventNavigationDirection =
        EventNavigationDirection.valueOf(source.readString()!!)

    override fun newArray(size: Int): Array<EventNavigationDirection?> = arrayOfNulls(size)
}
