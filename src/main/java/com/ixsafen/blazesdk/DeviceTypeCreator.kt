/*
 * Restores a DeviceType enum from a Parcel by its stored name.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.analytics.enums.DeviceType

class DeviceTypeCreator : Parcelable.Creator<DeviceType> {
    /**
     * The name must match a constant exactly, otherwise valueOf throws. A null string throws at
     * the non-null assertion.
     */
    override fun createFromParcel(source: Parcel): DeviceType = DeviceType.valueOf(source.readString()!!)
    override fun newArray(size: Int): Array<DeviceType?> = arrayOfNulls(size)
}
