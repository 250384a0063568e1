/*
 * Rebuilds a BlazeMomentTheme from a Parcel, reading a widget layout and then an optional player
 * theme, in the order they were written.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.base_classes.models.BlazeMomentTheme
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerTheme
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

internal class BlazeMomentThemeCreator : Parcelable.Creator<BlazeMomentTheme?> {
    override fun createFromParcel(parcel: Parcel): BlazeMomentTheme {
        return BlazeMomentTheme(
            BlazeWidgetLayout.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else MomentPlayerTheme.CREATOR.createFromParcel(parcel)
        )
    }

    override fun newArray(size: Int): Array<BlazeMomentTheme?> {
        return arrayOfNulls(size)
    }
}
