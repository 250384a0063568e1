/*
 * Rebuilds a CtaModel from a Parcel in writer order: an int flag, then the handle type's enum name
 * only when the flag is nonzero, then four strings, with null strings read as empty.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.features.stories.models.ui.BlazeLinkActionHandleType

/** Reads a [CtaModel] in the order its writeToParcel writes it. */
internal class CtaModelCreator : Parcelable.Creator<CtaModel> {
    override fun createFromParcel(parcel: Parcel): CtaModel = CtaModel(
        if (parcel.readInt() == 0) null else BlazeLinkActionHandleType.valueOf(parcel.readString()!!),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
    )

    override fun newArray(size: Int): Array<CtaModel?> = arrayOfNulls(size)
}
