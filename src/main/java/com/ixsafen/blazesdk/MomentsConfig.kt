package com.ixsafen.blazesdk

import android.os.Parcelable
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerTheme
import kotlinx.parcelize.Parcelize

/**
 * The moments player fragment's arguments, built by [com.ixsafen.blazesdk.features.moments.ui.MomentsActivity]
 * from the [MomentPlayerArgs] it was started with. [isFullScreen] is the player shown as an overlay
 * (removed from its parent on close) rather than as the activity's own screen.
 */
@Parcelize
internal data class MomentsConfig(
    val playerTheme: MomentPlayerTheme?,
    val widgetId: String,
    val contentWidgetId: String,
    val analyticsLabel: String?,
    val widgetType: WidgetType?,
    val eventStartTrigger: EventStartTrigger,
    val momentsAdsConfigType: BlazeMomentsAdsConfigType,
    val momentId: String?,
    val isMuted: Boolean,
    val cachingLevel: CachingLevel?,
    val isFromWidget: Boolean,
    val isSilent: Boolean,
    val isFullScreen: Boolean = false,
    val hasStarted: Boolean = false,
    val analyticsSessionId: String? = null,
    /** A session whose entry is reset when the player closes. */
    val isPlaybackStarted: Boolean = false,
) : Parcelable
