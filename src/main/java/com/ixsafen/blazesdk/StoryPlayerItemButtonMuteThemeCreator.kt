/*
 * Rebuilds a StoryPlayerItemButtonMuteTheme from a Parcel. The reads must follow the writer's
 * exact order: three ints, the show flag, the scale-type name, a presence flag for image states,
 * then the outline flag. Booleans are ints, with any nonzero value meaning true. A zero presence
 * flag gives null image states. A null name fails at !!, and an unknown name makes valueOf throw.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemButtonMuteTheme

class StoryPlayerItemButtonMuteThemeCreator : Parcelable.Creator<StoryPlayerItemButtonMuteTheme> {
    override fun createFromParcel(parcel: Parcel) = StoryPlayerItemButtonMuteTheme(
        backgroundColor = parcel.readInt(),
        cornersRadius = parcel.readInt(),
        padding = parcel.readInt(),
        isShowEnabled = parcel.readInt() != 0,
        scaleType = BlazeScaleType.valueOf(parcel.readString()!!),
        imagesStates = if (parcel.readInt() == 0) null else PlayerItemButtonImageStates.CREATOR.createFromParcel(parcel),
        isShowOutline = parcel.readInt() != 0,
    )
    override fun newArray(size: Int): Array<StoryPlayerItemButtonMuteTheme?> = arrayOfNulls<StoryPlayerItemButtonMuteTheme>(size)
}
