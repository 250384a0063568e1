package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.base_classes.models.BlazeShapes
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemIconThumbnailTheme

/** Class Used to create an object of the Parcelable */
internal class StoryIconThumbnailThemeCreator : Parcelable.Creator<StoryPlayerItemIconThumbnailTheme> {

    /**
     * createFromParcel() - Used to construct the object.
     * @param parcel - Parcel object is passed, from which data is retrieved.
     * @return - Object which is constructed with the Parcel data.
     */
    override fun createFromParcel(parcel: Parcel): StoryPlayerItemIconThumbnailTheme {
        // Reads two ints, then a BlazeShapes name, in the order written. A null or unknown name
        // throws.
        return StoryPlayerItemIconThumbnailTheme(
            parcel.readInt(),
            parcel.readInt(),
            BlazeShapes.valueOf(parcel.readString()!!)
        )
    }

    /**
     * newArray() - Used to create an array of Object.
     * @return Array of Object.
     */
    override fun newArray(size: Int): Array<out StoryPlayerItemIconThumbnailTheme?> {
        return arrayOfNulls(size)
    }
}
