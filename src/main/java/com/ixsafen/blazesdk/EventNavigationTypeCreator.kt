/*
 * Rebuilds an EventNavigationType from a parcel by reading its constant name. A missing name
 * throws a NullPointerException, and an unknown name throws an IllegalArgumentException.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.core.analytics.enums.EventNavigationType

internal class EventNavigationTypeCreator : Parcelable.Creator<EventNavigationType> {
    override fun createFromParcel(parcel: Parcel): EventNavigationType = EventNavigationType.valueOf(parcel.readString()!!)

    override fun newArray(size: Int): Array<EventNavigationType?> = arrayOfNulls(size)
}
