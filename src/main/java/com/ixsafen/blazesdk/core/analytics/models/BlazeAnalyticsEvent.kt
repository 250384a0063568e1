package com.ixsafen.blazesdk.core.analytics.models

import android.os.Parcelable
import com.ixsafen.blazesdk.core.analytics.enums.EventActionName
import com.ixsafen.blazesdk.core.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsInteraction
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsMoments
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsStory
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsUser
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsWidget
import kotlinx.parcelize.Parcelize

/** An analytics event as the app's global delegate receives it. */
@Parcelize
data class BlazeAnalyticsEvent(
    val timestamp_utc: String?,
    val timestamp_user_tz: String?,
    val sdk_version: String?,
    val sdk_type: String?,
    val event_category: EventCategoryType,
    val event_action: EventActionName,
    val user: AnalyticsPropsUser,
    val referring: AnalyticsPropsReferring,
    val story: AnalyticsPropsStory?,
    val widget: AnalyticsPropsWidget?,
    val moment: AnalyticsPropsMoments?,
    val ad: AnalyticsPropsAd?,
    val interaction: AnalyticsPropsInteraction?,
) : Parcelable
