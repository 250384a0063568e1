/*
 * Rebuilds an EventStartTrigger from a Parcel by reading the constant's name as a string, and a
 * null or unknown name throws.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger

internal class EventStartTriggerCreator : Parcelable.Creator<EventStartTrigger> {
    override fun createFromParcel(parcel: Parcel): EventStartTrigger {
        return EventStartTrigger.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<EventStartTrigger?> {
        return arrayOfNulls(size)
    }
}
