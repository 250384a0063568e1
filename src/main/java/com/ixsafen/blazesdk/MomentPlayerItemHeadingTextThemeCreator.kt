package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.features.moments.theme.player.HeadingContentSourceType
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerItemHeadingTextTheme

/**
 * A custom creator object for creating and generating instances of [MomentPlayerItemHeadingTextTheme].
 * This creator object implements the [Parcelable.Creator] interface and is used by the `Parcelable` system
 * to decode an instance of [MomentPlayerItemHeadingTextTheme] from a [Parcel].
 */
public class MomentPlayerItemHeadingTextThemeCreator : Parcelable.Creator<MomentPlayerItemHeadingTextTheme> {
    /**
     * Creates a new instance of [MomentPlayerItemHeadingTextTheme] from the specified [Parcel].
     *
     * @param parcel A [Parcel] containing the serialized data representing a [MomentPlayerItemHeadingTextTheme] instance.
     * @return A new instance of [MomentPlayerItemHeadingTextTheme], constructed by reading data from the specified [Parcel].
     */
    override fun createFromParcel(parcel: Parcel): MomentPlayerItemHeadingTextTheme {
        // Fields are read in exactly the order they were written, so reordering either side breaks
        // decoding. For the third value, a leading int of 0 means null; otherwise the next int is
        // the value. The source type is stored by enum name, and the last int is a boolean flag.
        return MomentPlayerItemHeadingTextTheme(
            parcel.readFloat(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            HeadingContentSourceType.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
        )
    }

    /**
     * Creates a new array of [MomentPlayerItemHeadingTextTheme] objects.
     *
     * @param size The size of the array to create.
     * @return A new array of [MomentPlayerItemHeadingTextTheme] objects.
     */
    override fun newArray(size: Int): Array<MomentPlayerItemHeadingTextTheme?> {
        return arrayOfNulls(size)
    }
}
