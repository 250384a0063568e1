/*
 * Rebuilds an EventExitTrigger from a Parcel by its enum constant name.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger

internal class EventExitTriggerCreator : Parcelable.Creator<EventExitTrigger> {
    /**
     * Throws if the string is null or names no constant.
     */
    override fun createFromParcel(parcel: Parcel): EventExitTrigger = EventExitTrigger.valueOf(parcel.readString()!!)
    override fun newArray(size: Int): Array<EventExitTrigger?> = arrayOfNulls(size)
}
