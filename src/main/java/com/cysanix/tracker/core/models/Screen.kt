/*
 * Open, Parcelable screen model whose start time defaults to its creation moment in milliseconds;
 * writeToParcel and Creator must keep one field order.
 */
package com.cysanix.tracker.core.models

import android.os.Parcel
import android.os.Parcelable

open class Screen(
    open var name: String,
    open var contentId: String? = null,
    open var contentDescription: String? = null,
    open var startTime : Long = System.currentTimeMillis()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is name, contentId, contentDescription, startTime, and createFromParcel reads them
     * back in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(contentId)
        out.writeString(contentDescription)
        out.writeLong(startTime)
    }

    class Creator : Parcelable.Creator<Screen> {

        /**
         * Always builds a plain Screen, so subclass type and extra fields are lost; the !! holds
         * because writeToParcel writes a non-null name.
         */
        override fun createFromParcel(parcel: Parcel): Screen {
            return Screen(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Screen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as the static field Android looks up when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Screen> = Creator()
    }
}
