/*
 * Rebuilds an AnalyticsPropsInteraction from a Parcel by reading its fields one by one in a fixed
 * order. That order must match the order the writer used, or every later field is read from the
 * wrong bytes.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.analytics.enums.AudioState
import com.ixsafen.blazesdk.core.analytics.enums.ContentType
import com.ixsafen.blazesdk.core.analytics.enums.PlaybackActionMethod
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsInteraction

/**
 * @suppress
 */
internal class AnalyticsPropsInteractionCreator : Parcelable.Creator<AnalyticsPropsInteraction> {
    override fun createFromParcel(parcel: Parcel): AnalyticsPropsInteraction {
        // Each enum-typed field is read after an int flag. A flag of zero gives null, and any
        // other value lets that enum's CREATOR read the next data. Strings are read directly and
        // may come back null.
        return AnalyticsPropsInteraction(
            accountId = parcel.readString(),
            contentType = parcel.readInt().takeIf { it != 0 }?.let { ContentType.CREATOR.createFromParcel(parcel) },
            playerId = parcel.readString(),
            interactionId = parcel.readString(),
            contentSlotId = parcel.readString(),
            contentSlotPosition = parcel.readString(),
            ctaUrl = parcel.readString(),
            coordinates = parcel.readString(),
            view = parcel.readString(),
            action = parcel.readInt().takeIf { it != 0 }?.let { PlaybackActionMethod.CREATOR.createFromParcel(parcel) },
            playerAudioState = parcel.readInt().takeIf { it != 0 }?.let { AudioState.CREATOR.createFromParcel(parcel) },
        )
    }

    /**
     * Returns an array of the requested size with every slot null.
     */
    override fun newArray(size: Int): Array<AnalyticsPropsInteraction?> {
        return arrayOfNulls(size)
    }
}
