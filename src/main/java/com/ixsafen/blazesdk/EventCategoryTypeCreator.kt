package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.analytics.enums.EventCategoryType

/** Class Used to create an object of the Parcelable */
internal class EventCategoryTypeCreator : Parcelable.Creator<EventCategoryType> {

    /**
     * createFromParcel() - Used to construct the object.
     * @param parcel - Parcel object is passed, from which data is retrieved.
     * @return - Object which is constructed with the Parcel data.
     */
    override fun createFromParcel(parcel: Parcel): EventCategoryType {
        // The parcel must hold a constant's name. A null string throws NullPointerException and an
        // unknown name throws IllegalArgumentException.
        return EventCategoryType.valueOf(parcel.readString()!!)
    }

    /**
     * newArray() - Used to create an array of Object.
     * @return Array of Object.
     */
    override fun newArray(size: Int): Array<out EventCategoryType?> {
        return arrayOfNulls(size)
    }
}
