/*
 * Builds the common envelope for every analytics event. It stamps UTC and device-local times, the
 * SDK version and platform, user and device details and the session id. Then it attaches whichever
 * story, moments, widget, ad or interaction props the caller passes. Geo, internal and page blocks
 * are fresh default instances on every call. Referring falls back to an empty instance when it is
 * omitted.
 */
package com.ixsafen.blazesdk

import android.content.res.Resources
import android.os.Build
import com.ixsafen.blazesdk.core.analytics.enums.EventActionName
import com.ixsafen.blazesdk.core.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.core.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsGeo
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPage
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsInteraction
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsMoments
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsStory
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsTech
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsUser
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsWidget
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsWscInternal
import com.ixsafen.blazesdk.core.external_modules.BlazeExternalModulesBinder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class AnalyticsEventFactory {
    fun defaultEvent(
        eventAction: EventActionName,
        eventCategory: EventCategoryType,
        referring: AnalyticsPropsReferring = AnalyticsPropsReferring(),
        story: AnalyticsPropsStory? = null,
        moments: AnalyticsPropsMoments? = null,
        widget: AnalyticsPropsWidget? = null,
        ad: AnalyticsPropsAd? = null,
        interaction: AnalyticsPropsInteraction? = null,
    ): AnalyticsEvent {
        // Locale.US keeps the digits and separators ASCII whatever the device locale is. The
        // formatter is forced to UTC, so a moment at 14:05:09 in UTC+2 is written as "… 12:05:09".
        val cdt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        cdt.timeZone = TimeZone.getTimeZone("utc")
        val utc = cdt.format(Date())

        // The same pattern in the device's default zone gives the local-time twin. It formats its
        // own Date(), so the two stamps can differ by a few milliseconds.
        val ldt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        ldt.timeZone = TimeZone.getDefault()
        val lt = ldt.format(Date())

        val sdkAplha = BlazeExternalModulesBinder.getReactNativeSDKHelper()
        // This gives "0.104.0;<rn version>" only when a React Native helper exists and reports a
        // version. Otherwise it gives plain "0.104.0".
        val sdkVersion = sdkAplha?.reactNativeSDKVersion?.let {sdk ->
            "0.104.0;$sdk"
        } ?: run {
            "0.104.0"
        }
        // The platform check looks only at whether the helper exists, so a helper without a
        // version still yields "Android-RTN" next to a plain "0.104.0".
        val platform = if (BlazeExternalModulesBinder.getReactNativeSDKHelper() != null) "Android-RTN" else "Android"

        // A missing user id becomes an empty string rather than null.
        val user = AnalyticsPropsUser(
            blazeId = UserIdProvider.userId ?: "",
            authId = AuthManager.getAuthId(),
            lang = Locale.getDefault().toString(),
        )

        // The screen size is width then height in raw display pixels, for example "1080X2400". It
        // is taken from system resources, not from the app's window.
        val tech = AnalyticsPropsTech(
            deviceModel = DeviceNetworkInfo.deviceModel,
            deviceManufacturer = Build.BRAND,
            deviceType = Build.MODEL,
            os = "Android",
            osVer = DeviceNetworkInfo.getSDKVersion().toString(),
            screenSize = Resources.getSystem().displayMetrics.widthPixels.toString() + "X" + Resources.getSystem().displayMetrics.heightPixels.toString(),
            connection = DeviceNetworkInfo.networkType,
            appVer = DeviceNetworkInfo.appVersion,
            userAgent = DeviceNetworkInfo.getUserAgent(),
        )

        val geo = AnalyticsGeo()
        val wscInternal = AnalyticsWscInternal()
        val page = AnalyticsPage()

        return AnalyticsEvent(
            cdt = utc,
            ldt = lt,
            sdk = sdkVersion,
            platform = platform,
            sessionId = SessionIds.sessionId,
            eventCategory = eventCategory,
            eventAction = eventAction,
            user = user,
            tech = tech,
            referring = referring,
            story = story,
            widget = widget,
            moments = moments,
            ad = ad,
            interaction = interaction,
            geo = geo,
            internal = wscInternal,
            page = page,
        )
    }
}
