/*
 * Rebuilds AnalyticsPropsMoments from a Parcel by reading its fields in a fixed order, which must
 * match the order they were written in. The three strings come first and have no flag. Every later
 * field is preceded by an int flag, where 0 means null.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.analytics.enums.AudioState
import com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.core.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.core.analytics.enums.EventNavigationType
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.analytics.enums.PlaybackActionMethod
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsMoments

class AnalyticsPropsMomentsCreator : Parcelable.Creator<AnalyticsPropsMoments> {
    override fun createFromParcel(parcel: Parcel): AnalyticsPropsMoments {
        // Each flag is read before its value. For cardIndex, the ints 1, 4 give 4. A single 0
        // gives null, and the next read is then already the flag of eventNavigationType. Nested
        // enums are read in place by their own CREATOR.
        return AnalyticsPropsMoments(
            id = parcel.readString(),
            eventId = parcel.readString(),
            eventListName = parcel.readString(),
            cardIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
            eventNavigationType = if (parcel.readInt() == 0) null else EventNavigationType.CREATOR.createFromParcel(parcel),
            eventNavigationDirection = if (parcel.readInt() == 0) null else EventNavigationDirection.CREATOR.createFromParcel(parcel),
            eventStartTrigger = if (parcel.readInt() == 0) null else EventStartTrigger.CREATOR.createFromParcel(parcel),
            eventExitTrigger = if (parcel.readInt() == 0) null else EventExitTrigger.CREATOR.createFromParcel(parcel),
            momentDuration = if (parcel.readInt() == 0) null else parcel.readDouble(),
            momentBufferingDuration = if (parcel.readInt() == 0) null else parcel.readInt(),
            playbackAction = if (parcel.readInt() == 0) null else PlaybackActionMethod.CREATOR.createFromParcel(parcel),
            previousAudioState = if (parcel.readInt() == 0) null else AudioState.CREATOR.createFromParcel(parcel),
            presentedID = if (parcel.readInt() == 0) null else parcel.readInt()
        )
    }

    /**
     * Returns an array of the requested size filled with nulls.
     */
    override fun newArray(size: Int) = arrayOfNulls<AnalyticsPropsMoments>(size)
}
