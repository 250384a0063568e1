/*
 * Rebuilds a BlazeWidgetItemAppearance from a Parcel. It reads each field in a fixed order and
 * hands the nested objects to their own CREATOR instances.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.base_classes.models.Padding
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemAppearance
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemBadge
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemImage
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStatusIndicator
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemTitle

class BlazeWidgetItemAppearanceCreator : Parcelable.Creator<BlazeWidgetItemAppearance> {
    /**
     * The reads consume the parcel in sequence: title, indicator, an int corner radius, padding,
     * two floats, then image and badge. Any order that differs from the writer's shifts every
     * later read onto the wrong bytes.
     */
    override fun createFromParcel(source: Parcel): BlazeWidgetItemAppearance = BlazeWidgetItemAppearance(
        title = BlazeWidgetItemTitle.CREATOR.createFromParcel(source) ,
        indicator = BlazeWidgetItemStatusIndicator.CREATOR.createFromParcel(source) ,
        widgetCornerRadius = source.readInt() ,
        widgetPadding = Padding.CREATOR.createFromParcel(source) ,
        imageCornerRadius = source.readFloat() ,
        imageSpacing = source.readFloat() ,
        image = BlazeWidgetItemImage.CREATOR.createFromParcel(source) ,
        badge = BlazeWidgetItemBadge.CREATOR.createFromParcel(source)
    )
    override fun newArray(size: Int): Array<BlazeWidgetItemAppearance?> = arrayOfNulls(size)
    }
