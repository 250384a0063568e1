/*
 * Rebuilds a BlazeWidgetLayout from a Parcel, reading its primitive fields and nested objects one
 * after another and passing them to the constructor.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.base_classes.models.Margins
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemAppearance
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

class BlazeWidgetLayoutCreator : Parcelable.Creator<BlazeWidgetLayout> {
    override fun createFromParcel(source: Parcel): BlazeWidgetLayout {
        // Local variables fix the read order, which must match the order used when the parcel was
        // written. This includes the Margins and the appearance read in between.
        val id = source.readInt()
        val position = source.readInt()
        val widgetWidth = source.readFloat()
        val widgetPadding = Margins.CREATOR.createFromParcel(source)
        val mockId = source.readInt()
        val cellType = source.readInt()
        // The flag is stored as an int, and any non-zero value reads as true.
        val isSkeletonLoadingCell: Boolean = source.readInt() != 0
        val appearance = BlazeWidgetItemAppearance.CREATOR.createFromParcel(source)
        return BlazeWidgetLayout(id, position, widgetWidth, widgetPadding, mockId, cellType, isSkeletonLoadingCell, appearance)
    }
    override fun newArray(size: Int): Array<BlazeWidgetLayout?> = arrayOfNulls(size)
}
