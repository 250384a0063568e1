/*
 * Rebuilds a BlazeAnalyticsEvent from a Parcel by reading its fields in a fixed order: four
 * strings, the category and action enums, the user and referring props, then five optional prop
 * groups. Each optional group is preceded by an int marker, where nonzero means present. The read
 * order must match the order the parcel was written in, or every later field is read from the
 * wrong bytes.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.core.analytics.enums.EventActionName
import com.ixsafen.blazesdk.core.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.core.analytics.models.BlazeAnalyticsEvent
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsInteraction
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsMoments
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsStory
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsUser
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsWidget

class BlazeAnalyticsEventCreator : Parcelable.Creator<BlazeAnalyticsEvent> {
    /**
     * The four readString calls fill the first four constructor parameters in order, and each
     * returns null where a null string was written.
     */
    override fun createFromParcel(parcel: Parcel): BlazeAnalyticsEvent =
        BlazeAnalyticsEvent(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            EventCategoryType.CREATOR.createFromParcel(parcel),
            EventActionName.CREATOR.createFromParcel(parcel),
            AnalyticsPropsUser.CREATOR.createFromParcel(parcel),
            AnalyticsPropsReferring.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) {
                // Reached only when the preceding int is nonzero; a zero marker means the story
                // props were absent, and no further bytes are read for them, which holds for all
                // five optional groups.
                AnalyticsPropsStory.CREATOR.createFromParcel(parcel)
            } else {
                null
            },
            if (parcel.readInt() != 0) {
                AnalyticsPropsWidget.CREATOR.createFromParcel(parcel)
            } else {
                null
            },
            if (parcel.readInt() != 0) {
                AnalyticsPropsMoments.CREATOR.createFromParcel(parcel)
            } else {
                null
            },
            if (parcel.readInt() != 0) {
                AnalyticsPropsAd.CREATOR.createFromParcel(parcel)
            } else {
                null
            },
            if (parcel.readInt() != 0) {
                AnalyticsPropsInteraction.CREATOR.createFromParcel(parcel)
            } else {
                null
            },
        )

    /**
     * Every slot of the returned array starts as null.
     */
    override fun newArray(size: Int): Array<BlazeAnalyticsEvent?> = arrayOfNulls(size)
}
