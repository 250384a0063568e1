/*
 * Rebuilds a BlazeWidgetItemImage from a parcel by reading its fields in a fixed order, and hands
 * the border, padding and gradient to their own creators. The read order must match the order the
 * object was written in, because a parcel holds no field names.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.core.base_classes.models.Margins
import com.ixsafen.blazesdk.features.stories.models.blaze.BlazeWidgetGradient
import com.ixsafen.blazesdk.features.stories.models.ui.ThumbnailModelType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemImage
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemImageContainerBorder
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemImagePosition

internal class BlazeWidgetItemImageCreator : Parcelable.Creator<BlazeWidgetItemImage> {
    override fun createFromParcel(parcel: Parcel): BlazeWidgetItemImage {
        return BlazeWidgetItemImage(
            position = BlazeWidgetItemImagePosition.valueOf(parcel.readString()!!),
            widthDp = if (parcel.readInt() == 0) null else parcel.readInt(),
            heightDp = if (parcel.readInt() == 0) null else parcel.readInt(),
            aspectRatio = if (parcel.readInt() == 0) null else parcel.readFloat(),
            containerBorder = BlazeWidgetItemImageContainerBorder.CREATOR.createFromParcel(parcel),
            defaultThumbnailResource = if (parcel.readInt() == 0) null else ThumbnailModelType.valueOf(
                parcel.readString()!!
            ),
            containerBorderRadius = parcel.readInt(),
            containerBorderOpacity = if (parcel.readInt() == 0) null else parcel.readFloat(),
            padding = Margins.CREATOR.createFromParcel(parcel),
            backgroundGradient = BlazeWidgetGradient.CREATOR.createFromParcel(parcel)
        )
    }

    override fun newArray(size: Int): Array<BlazeWidgetItemImage?> {
        return arrayOfNulls(size)
    }
}
