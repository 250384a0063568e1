package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.base_classes.models.Padding
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerItemChipAdTheme

/** Class Used to create an object of the Parcelable */
internal class MomentPlayerItemChipAdThemeCreator :
    Parcelable.Creator<MomentPlayerItemChipAdTheme> {

    /**
     * createFromParcel() - Used to construct the object.
     * @param parcel - Parcel object is passed, from which data is retrieved.
     * @return - Object which is constructed with the Parcel data.
     */
    override fun createFromParcel(parcel: Parcel): MomentPlayerItemChipAdTheme {
        // Reads padding, a non-null string, then two ints. This order must match the order they
        // were written in, and a null string throws NullPointerException.
        return MomentPlayerItemChipAdTheme(
            Padding.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()
        )
    }

    /**
     * newArray() - Used to create an array of Object.
     * @return Array of Object.
     */
    override fun newArray(size: Int): Array<out MomentPlayerItemChipAdTheme?> {
        return arrayOfNulls(size)
    }
}
