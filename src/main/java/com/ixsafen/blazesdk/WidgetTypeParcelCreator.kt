/*
 * Restores a WidgetType from the enum name stored in a parcel. A null or unknown name throws.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType

internal class WidgetTypeParcelCreator : Parcelable.Creator<WidgetType> {
    override fun createFromParcel(parcel: Parcel): WidgetType = WidgetType.valueOf(parcel.readString()!!)
    override fun newArray(size: Int): Array<WidgetType?> = arrayOfNulls(size)
}
