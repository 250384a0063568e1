/*
 * Rebuilds BlazeWidgetItemStyleOverrides from a Parcel, reading its three optional parts in a
 * fixed order: status indicator, image container border, then badge.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemBadge
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemImageContainerBorder
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStatusIndicator
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides

public class BlazeWidgetItemStyleOverridesCreator : Parcelable.Creator<BlazeWidgetItemStyleOverrides> {
    /**
     * Each part is preceded by an int flag: 0 means null, and any other value hands the parcel to
     * that type's CREATOR to read its fields. The order must match the writing side exactly, or
     * later reads are misaligned.
     */
    override fun createFromParcel(parcel: Parcel): BlazeWidgetItemStyleOverrides = BlazeWidgetItemStyleOverrides(
        statusIndicator = if (parcel.readInt() == 0) null else BlazeWidgetItemStatusIndicator.CREATOR.createFromParcel(parcel),
        imageContainerBorder = if (parcel.readInt() == 0) null else BlazeWidgetItemImageContainerBorder.CREATOR.createFromParcel(parcel),
        badge = if (parcel.readInt() == 0) null else BlazeWidgetItemBadge.CREATOR.createFromParcel(parcel)
    )

    /**
     * Returns an array of nulls of the requested size.
     */
    override fun newArray(size: Int): Array<BlazeWidgetItemStyleOverrides?> = arrayOfNulls(size)
}
