/*
 * Rebuilds AnalyticsPropsReferring objects from a Parcel and allocates arrays of them.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsReferring

class AnalyticsPropsReferringCreator : Parcelable.Creator<AnalyticsPropsReferring> {
    /**
     * Reads three nullable strings in the same order the writer stored them, and passes them
     * positionally.
     */
    override fun createFromParcel(parcel: Parcel): AnalyticsPropsReferring =
        AnalyticsPropsReferring(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

    override fun newArray(size: Int): Array<AnalyticsPropsReferring?> {
        return arrayOfNulls(size)
    }
}
