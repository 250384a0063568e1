/*
 * Holds one gallery image as six nullable strings and implements Parcelable by hand, writing and
 * reading the fields in the same fixed order.
 */
package com.cysanix.bridge.ui.renderers.gallery

import android.os.Parcel
import android.os.Parcelable

data class BridgeGalleryImage(
    val id: String?,
    val imageUrl: String?,
    val caption: String?,
    val title: String?,
    val link: String?,
    val deepLink: String?
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel. Swapping two lines would
     * swap those fields when the parcel is read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        parcel.writeString(caption)
        parcel.writeString(title)
        parcel.writeString(link)
        parcel.writeString(deepLink)
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable framework rebuilds instances through this Creator named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<BridgeGalleryImage> {
        override fun createFromParcel(parcel: Parcel): BridgeGalleryImage {
            return BridgeGalleryImage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BridgeGalleryImage?> {
            return arrayOfNulls(size)
        }
    }
}
