package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerProgressBar

/**
 * Parcelable Creator for [StoryPlayerProgressBar].
 *
 * Reads two integers from a parcel to reconstruct a [StoryPlayerProgressBar].
 */
class StoryPlayerProgressBarCreator : Parcelable.Creator<StoryPlayerProgressBar> {
    /**
     * Creates a new instance of [StoryPlayerProgressBar] from the provided parcel.
     *
     * @param parcel The parcel from which to read the values.
     * @return The reconstructed [StoryPlayerProgressBar] instance.
     */
    override fun createFromParcel(parcel: Parcel): StoryPlayerProgressBar = StoryPlayerProgressBar(parcel.readInt(), parcel.readInt())

    /**
     * Creates a new array of [StoryPlayerProgressBar] objects.
     *
     * @param size The desired size of the array.
     * @return An array of [StoryPlayerProgressBar] objects with all elements initially set to null.
     */
    override fun newArray(size: Int): Array<StoryPlayerProgressBar?> = arrayOfNulls(size)
}
