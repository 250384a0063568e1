/*
 * Rebuilds a story thumbnail icon from a parcel by reading two ints and then a shape name, in that
 * order, which must match the order the fields were written.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.base_classes.models.BlazeShapes
import com.ixsafen.blazesdk.features.stories.models.blaze.StoryPlayerItemIconThumbnail

/**
 * [Parcelable.Creator] that reconstructs instances of
 * [StoryPlayerItemIconThumbnail] from a [Parcel].
 */
internal class StoryPlayerItemIconThumbnailCreator : Parcelable.Creator<StoryPlayerItemIconThumbnail> {
    /**
     * A null shape name fails at !!, and an unknown one makes valueOf throw.
     */
    override fun createFromParcel(parcel: Parcel): StoryPlayerItemIconThumbnail =
        StoryPlayerItemIconThumbnail(
            parcel.readInt(),
            parcel.readInt(),
            BlazeShapes.valueOf(parcel.readString()!!)
        )

    override fun newArray(size: Int): Array<StoryPlayerItemIconThumbnail?> =
        arrayOfNulls(size)
}
