/*
 * Rebuilds a BlazeWidgetItemStatusIndicator from a Parcel by reading its fields in a fixed order:
 * positioning, an active flag, margins, padding, then four indicator styles.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.base_classes.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.core.base_classes.models.Margins
import com.ixsafen.blazesdk.core.base_classes.models.Padding
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStatusIndicator
import com.ixsafen.blazesdk.features.widgets.models.blaze.IBlazeIndicatorStyle

class BlazeWidgetItemStatusIndicatorCreator : Parcelable.Creator<BlazeWidgetItemStatusIndicator> {
    /**
     * The reads must follow the exact order the writer used, because swapping any two lines
     * misreads every later field.
     */
    public override fun createFromParcel(parcel: Parcel): BlazeWidgetItemStatusIndicator = BlazeWidgetItemStatusIndicator(
        position = BlazeObjectPositioning.CREATOR.createFromParcel(parcel),
        active = parcel.readInt() != 0,
        margin = Margins.CREATOR.createFromParcel(parcel),
        padding = Padding.CREATOR.createFromParcel(parcel),
        readYetStyle = parcel.readValue(BlazeWidgetItemStatusIndicator::class.java.classLoader) as IBlazeIndicatorStyle,
        selectedStyle = parcel.readValue(BlazeWidgetItemStatusIndicator::class.java.classLoader) as IBlazeIndicatorStyle,
        readStyle = parcel.readValue(BlazeWidgetItemStatusIndicator::class.java.classLoader) as IBlazeIndicatorStyle,
        clickedStyle = parcel.readValue(BlazeWidgetItemStatusIndicator::class.java.classLoader) as IBlazeIndicatorStyle
    )

    public override fun newArray(size: Int): Array<BlazeWidgetItemStatusIndicator?> = arrayOfNulls(size)
}
