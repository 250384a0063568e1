/*
 * Rebuilds a BlazeObjectPositioning from a Parcel by reading two strings, the X position first and
 * then the Y position, and mapping each string to its enum constant by name.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.base_classes.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.core.base_classes.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.core.base_classes.models.BlazeObjectYPosition

internal class BlazeObjectPositioningCreator : Parcelable.Creator<BlazeObjectPositioning> {
    override fun createFromParcel(parcel: Parcel): BlazeObjectPositioning {
        // The reads must follow the order in which the values were written, and a null or unknown
        // name throws.
        return BlazeObjectPositioning(
            BlazeObjectXPosition.valueOf(parcel.readString()!!),
            BlazeObjectYPosition.valueOf(parcel.readString()!!)
        )
    }

    override fun newArray(size: Int): Array<BlazeObjectPositioning?> {
        return arrayOfNulls(size)
    }
}
