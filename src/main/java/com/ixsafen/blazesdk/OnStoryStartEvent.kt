/*
 * Wraps story-start parameters as a player event that can cross a Parcel, writing only the
 * parameters through their own writeToParcel.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.core.delegates.BlazePlayerEvent
import com.ixsafen.blazesdk.core.delegates.OnStoryStartParams

@OptIn(UnstableBlazeLiveApi::class)
internal data class OnStoryStartEvent(override val params: OnStoryStartParams) :
    BlazePlayerEvent(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        params.writeToParcel(parcel, flags)
    }
    /**
     * Overrides the data-class text so the event is named OnStoryStart.
     */
    override fun toString(): String = "OnStoryStart(params=$params)"
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnStoryStartEvent> = OnStoryStartParamsWrapperCreator()
    }
}
