package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsUser

/**
 * A creator class for the [AnalyticsPropsUser] class.
 *
 * This class is responsible for creating instances of [AnalyticsPropsUser] from a [Parcel] and
 * creating arrays of [AnalyticsPropsUser].
 */
internal class AnalyticsPropsUserCreator : Parcelable.Creator<AnalyticsPropsUser> {

    /**
     * Creates an [AnalyticsPropsUser] instance from a [Parcel].
     * @param source The [Parcel] object containing the data to be deserialized.
     * @return A new [AnalyticsPropsUser] instance.
     */
    override fun createFromParcel(source: Parcel): AnalyticsPropsUser {
        // All three strings are read as nullable, so null fields come back as null. Read order
        // must match write order.
        return AnalyticsPropsUser(
            source.readString(),
            source.readString(),
            source.readString()
        )
    }

    /**
     * Every slot starts out null.
     */
    override fun newArray(size: Int): Array<out AnalyticsPropsUser?> {
        return arrayOfNulls(size)
    }
}
