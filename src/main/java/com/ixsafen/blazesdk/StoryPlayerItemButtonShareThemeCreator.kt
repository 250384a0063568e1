/*
 * Rebuilds a share-button theme from a Parcel by reading its fields in a fixed order. That order
 * must mirror how the theme was written, or every later field reads the wrong bytes.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemButtonShareTheme

internal class StoryPlayerItemButtonShareThemeCreator : Parcelable.Creator<StoryPlayerItemButtonShareTheme> {
        override fun newArray(size: Int): Array<StoryPlayerItemButtonShareTheme?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): StoryPlayerItemButtonShareTheme {
            // Booleans arrive as ints, and any non-zero value is true. The scale type comes as its
            // enum name, so a null or unknown name throws. An int of 0 before the icon means there
            // is no icon, and any other value means the icon's own fields follow.
            return StoryPlayerItemButtonShareTheme(
                width = parcel.readInt(),
                height = parcel.readInt(),
                margin = parcel.readInt(),
                shown = parcel.readInt() != 0,
                buttonScaleType = BlazeScaleType.valueOf(parcel.readString()!!),
                customIcon = if (parcel.readInt() == 0) null else PlayerItemButtonImageStates.CREATOR.createFromParcel(parcel),
                playerActionEnabled = parcel.readInt() != 0,
            )
        }
    }
