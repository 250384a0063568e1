/*
 * Rebuilds a first-time slide from a parcel, reading fields in a fixed order: active flag as an
 * int, CTA, delay, helping text, title, then instructions. Parcel reads are positional, so this
 * order and these encodings must match the way the slide was written, or every later field reads
 * the wrong data.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlideCta
import com.ixsafen.blazesdk.core.first_time_slide.models.StoryPlayerFirstTimeSlide
import com.ixsafen.blazesdk.core.first_time_slide.models.StoryPlayerFirstTimeSlideInstructions

class StoryPlayerFirstTimeSlideCreator : Parcelable.Creator<StoryPlayerFirstTimeSlide> {
    override fun createFromParcel(parcel: Parcel): StoryPlayerFirstTimeSlide = StoryPlayerFirstTimeSlide(
        isActive = parcel.readInt() != 0,
        forwardNavigationCta = PlayerFirstTimeSlideCta.CREATOR.createFromParcel(parcel),
        delayInMilliseconds = parcel.readInt(),
        helpingText = parcel.readParcelable(StoryPlayerFirstTimeSlide::class.java.classLoader),
        title = parcel.readParcelable(StoryPlayerFirstTimeSlide::class.java.classLoader),
        instructions = StoryPlayerFirstTimeSlideInstructions.CREATOR.createFromParcel(parcel),
    )

    /**
     * Returns a null-filled array of the requested size, as Parcelable.Creator expects.
     */
    override fun newArray(size: Int): Array<StoryPlayerFirstTimeSlide?> = arrayOfNulls(size)
}
