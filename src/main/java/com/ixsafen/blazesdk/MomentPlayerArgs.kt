/*
 * Carries everything a moment player screen needs as one Parcelable, so it can travel in a Bundle.
 */
package com.ixsafen.blazesdk

import android.os.Parcelable
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerTheme
import kotlinx.parcelize.Parcelize

/**
 * Only the first seven fields must be given, and the rest have defaults. The cachingLevel default
 * reads BlazeSDK.cachingLevel each time an instance is built without one, so it follows the SDK
 * setting of that moment. isFromWidget defaults to true while every other flag defaults to false.
 */
@Parcelize
data class MomentPlayerArgs(
    val playerTheme: MomentPlayerTheme?,
    val widgetId: String,
    val contentWidgetId: String,
    val analyticsLabel: String?,
    val widgetType: WidgetType?,
    val eventStartTrigger: EventStartTrigger,
    val momentsAdsConfigType: BlazeMomentsAdsConfigType,

    val momentId: String? = null,
    val isSingleMoment: Boolean = false,
    val cachingLevel: CachingLevel = BlazeSDK.cachingLevel,
    val isEmbeddedInContainer: Boolean = false,
    val shouldClearRepoAfterSessionEnd: Boolean = false,
    val isMuted: Boolean = false,
    val isFromWidget: Boolean = true,
    val isSilent: Boolean = false,
) : Parcelable
