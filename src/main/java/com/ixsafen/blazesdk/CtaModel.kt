/*
 * Holds a call-to-action's type, label, link and colors, writes them to a parcel, and exposes a
 * CREATOR plus a factory that takes the type as actionType.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.features.stories.models.ui.BlazeLinkActionHandleType

data class CtaModel(
    val type: BlazeLinkActionHandleType?,
    val text: String,
    val url: String,
    val backgroundColor: String,
    val textColor: String
) : Parcelable {

    /**
     * Fields go out in a fixed order with the type first, and a reader must consume them in that
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null type is written as a lone 0 with no name string after it; otherwise a 1 is
        // followed by the constant's name.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        parcel.writeString(text)
        parcel.writeString(url)
        parcel.writeString(backgroundColor)
        parcel.writeString(textColor)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CtaModel> = CtaModelCreator()

        /** The CTA under the names the custom native ad mapper passes. */
        operator fun invoke(actionType: BlazeLinkActionHandleType?, text: String, url: String, backgroundColor: String, textColor: String) =
            CtaModel(type = actionType, text = text, url = url, backgroundColor = backgroundColor, textColor = textColor)
    }
}
