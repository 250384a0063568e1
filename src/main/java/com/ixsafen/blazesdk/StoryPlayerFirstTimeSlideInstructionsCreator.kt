/*
 * Rebuilds first-time slide instructions from a parcel by reading four
 * PlayerFirstTimeSlideInstruction values in order: swipe left, swipe right, tap left, tap right.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlideInstruction
import com.ixsafen.blazesdk.core.first_time_slide.models.StoryPlayerFirstTimeSlideInstructions

internal class StoryPlayerFirstTimeSlideInstructionsCreator :
    Parcelable.Creator<StoryPlayerFirstTimeSlideInstructions> {
    /**
     * Each read advances the parcel, so this order must match the order the instructions were
     * written; a mismatch swaps or corrupts them.
     */
    override fun createFromParcel(parcel: Parcel) = StoryPlayerFirstTimeSlideInstructions(
        firstTimeSlideSwipeLeftInstruction = PlayerFirstTimeSlideInstruction.CREATOR.createFromParcel(
            parcel
        ),
        firstTimeSlideSwipeRightInstruction = PlayerFirstTimeSlideInstruction.CREATOR.createFromParcel(
            parcel
        ),
        firstTimeSlideTapLeftInstruction = PlayerFirstTimeSlideInstruction.CREATOR.createFromParcel(
            parcel
        ),
        firstTimeSlideTapRightInstruction = PlayerFirstTimeSlideInstruction.CREATOR.createFromParcel(
            parcel
        )
    )

    /**
     * Empty slots are null until filled.
     */
    override fun newArray(size: Int): Array<StoryPlayerFirstTimeSlideInstructions?> =
        arrayOfNulls(size)
}
