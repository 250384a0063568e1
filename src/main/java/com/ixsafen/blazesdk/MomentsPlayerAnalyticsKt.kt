/*
 * Builds analytics payloads for the moments player and sends them. Each track function checks the
 * type of the current playable and builds either moment props or ad props from player state such
 * as mute state, duration, progress, playlist position and start index. It then passes them to
 * sendMomentsEvent, sendAdEvent or sendInteractionEvent, which wrap them in an AnalyticsEvent with
 * the right category. Custom native ad branches also drive adPixelHandler and the optional Google
 * custom native ads handler alongside the analytics event. Sending launches a coroutine on
 * BlazeSDK.scope, so each track call returns before the event is tracked.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.analytics.enums.AudioState
import com.ixsafen.blazesdk.core.analytics.enums.ContentType
import com.ixsafen.blazesdk.core.analytics.enums.EventActionName
import com.ixsafen.blazesdk.core.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.core.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.core.analytics.enums.EventNavigationType
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.analytics.enums.PlaybackActionMethod
import com.ixsafen.blazesdk.core.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsInteraction
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsMoments
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.delegates.OnMomentStartParams
import com.ixsafen.blazesdk.features.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeTrackingPixel
import kotlinx.coroutines.launch

/**
 * Builds interaction props for a moment; every interactive field is null when the moment has no
 * interaction, so callers send these only after checking that interaction is non-null.
 */
internal fun MomentsPlayerViewModel.createMomentPlayerInteractionProps(
    type: MomentItem,
    method: PlaybackActionMethod? = null,
): com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsInteraction =
    with(this) {
        // audioState compares volumeMuted.value with true, so both false and null are reported as
        // UNMUTE.
        type.moment.let { moment ->
            AnalyticsPropsInteraction(
                playerInstanceId = instanceId,
                type = ContentType.MOMENT,
                momentId = moment.id,
                momentTitle = moment.title,
                interactiveId = moment.interaction?.id,
                interactiveType = moment.interaction?.type,
                interactiveInitData = moment.interaction?.initData,
                interactiveUserAnswer = moment.interaction?.userAnswer,
                actionMethod = method,
                audioState =
                    if (volumeMuted.value ==
                        true
                    ) {
                        AudioState.MUTE
                    } else {
                        AudioState.UNMUTE
                    },
            )
        }
    }

/**
 * Sends the opening event for whatever is current. A moment gets MOMENT_START plus a dispatcher
 * callback. An ad is tracked only when the player started at index 0. Any other playable type
 * sends nothing.
 */
internal fun MomentsPlayerViewModel.trackPlayerOpened() {
    when (val current = currentPlayable()?.type) {
        is MomentItem -> {
            val momentsProps =
                createMomentsPlayerProps(
                    type = current,
                )
            sendMomentsEvent(EventActionName.MOMENT_START, momentsProps)
            // currentPlayable() is read again here; when its id is null the MOMENTS start callback
            // is skipped, although MOMENT_START has already been sent.
            currentPlayable()?.let {
                it.id?.let { id ->
                    PlayerEventDispatcher.onMomentStart(
                        BlazePlayerType.MOMENTS,
                        entryId,
                        MomentStartEvent(OnMomentStartParams(cardId = id)),
                    )
                }
            }
        }
        is CustomNativeAdItem -> {
            // With a non-zero startIndex this branch sends no pixels, handler events or AD_VIEW at
            // all.
            if (startIndex == 0) {
                // Start tracking the first ad and fire its opened and page-start pixels
                adPixelHandler.pageIndex = 0
                // The page index and ad model are both set on the pixel handler before any pixel
                // lookup, and the same ad model is read later by trackCtaClick.
                adPixelHandler.adModel = current.ad
                adPixelHandler.findPixel(BlazeTrackingPixel.PixelAdsEvents.OPENED_AD)?.let {
                    adPixelHandler.firePixel(it)
                }
                // The ?. call skips the handler notification when no Google custom native ads
                // handler is configured; the pixels above still fire.
                BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                    BlazeGoogleCustomNativeAdsHandler.EventType.OPENED_AD,
                    current.ad,
                )
                adPixelHandler.findPixel(BlazeTrackingPixel.PixelAdsEvents.AD_PAGE_START)?.let {
                    adPixelHandler.firePixel(it)
                }
                BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                    BlazeGoogleCustomNativeAdsHandler.EventType.AD_PAGE_START,
                    current.ad,
                )
                // The ad is flagged invalid only after its opened and page-start pixels and
                // handler events have been sent.
                current.ad.isValid = false
                val props =
                    createMomentsPlayerAdProps(
                        type = current,
                    )
                sendAdEvent(EventActionName.AD_VIEW, props)
            }
        }
        else -> Unit
    }
}

/**
 * Sends CTA_CLICK for a moment or AD_CLICK for an ad; other playable types are ignored.
 */
internal fun MomentsPlayerViewModel.trackCtaClick() {
    when (val current = currentPlayable()?.type) {
        is MomentItem -> {
            val momentsProps =
                createMomentsPlayerProps(
                    type = current,
                )
            sendMomentsEvent(EventActionName.CTA_CLICK, momentsProps)
        }
        is CustomNativeAdItem -> {
            // Uses the ad stored on adPixelHandler rather than current.ad. When none has been
            // stored, only the handler notification is skipped, and AD_CLICK is still sent.
            val ad = adPixelHandler.adModel
            if (ad != null) {
                BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                    BlazeGoogleCustomNativeAdsHandler.EventType.CTA_CLICKED,
                    ad,
                )
            }
            val props =
                createMomentsPlayerAdProps(
                    type = current,
                )
            sendAdEvent(EventActionName.AD_CLICK, props)
        }
        else -> Unit
    }
}

/**
 * Reports a pressed play. A moment with an interaction sends a second PLAYBACK_PLAY event under
 * the INTERACTION category. An ad also resumes its pixel handler before AD_PLAYBACK_PLAY is sent.
 */
internal fun MomentsPlayerViewModel.trackPlaybackPlay() {
    when (val current = currentPlayable()?.type) {
        is MomentItem -> {
            val props =
                createMomentsPlayerProps(
                    type = current,
                    method = PlaybackActionMethod.PRESS,
                )
            sendMomentsEvent(EventActionName.PLAYBACK_PLAY, props)
            // Interaction props are built only for moments that have an interaction, because every
            // interactive field would otherwise be null.
            if (current.moment.interaction != null) {
                val interactionProps = createMomentPlayerInteractionProps(current, method = PlaybackActionMethod.PRESS)
                sendInteractionEvent(EventActionName.PLAYBACK_PLAY, interactionProps)
            }
        }
        is CustomNativeAdItem -> {
            adPixelHandler.play()
            val props =
                createMomentsPlayerAdProps(
                    type = current,
                    method = PlaybackActionMethod.PRESS,
                )
            sendAdEvent(EventActionName.AD_PLAYBACK_PLAY, props)
        }
        else -> Unit
    }
}

/**
 * Mirror of trackPlaybackPause's play counterpart. Pause events go to the same categories, and an
 * ad's pixel handler is paused before AD_PLAYBACK_PAUSE is sent.
 */
internal fun MomentsPlayerViewModel.trackPlaybackPause() {
    when (val current = currentPlayable()?.type) {
        is MomentItem -> {
            val props =
                createMomentsPlayerProps(
                    type = current,
                    method = PlaybackActionMethod.PRESS,
                )
            sendMomentsEvent(EventActionName.PLAYBACK_PAUSE, props)
            if (current.moment.interaction != null) {
                val interactionProps = createMomentPlayerInteractionProps(current, method = PlaybackActionMethod.PRESS)
                sendInteractionEvent(EventActionName.PLAYBACK_PAUSE, interactionProps)
            }
        }
        is CustomNativeAdItem -> {
            adPixelHandler.pause()
            val props =
                createMomentsPlayerAdProps(
                    type = current,
                    method = PlaybackActionMethod.PRESS,
                )
            sendAdEvent(EventActionName.AD_PLAYBACK_PAUSE, props)
        }
        else -> Unit
    }
}

/**
 * Builds moment props from the current player state. Duration and percentage watched stay null
 * unless their flags are set; in this file only trackMomentExit sets them.
 */
internal fun MomentsPlayerViewModel.createMomentsPlayerProps(
    type: MomentItem,
    navigationType: EventNavigationType? = null,
    direction: EventNavigationDirection? = null,
    trigger: EventStartTrigger? = null,
    exit: EventExitTrigger? = null,
    method: PlaybackActionMethod? = null,
    isDurationIncluded: Boolean = false,
    isPercentageWatchedIncluded: Boolean = false,
): AnalyticsPropsMoments =
    with(this) {
        // momentIndex is the position of currentPlayable() in playlist, not of the type argument,
        // so both should refer to the same item.
        type.moment.let { moment ->
            AnalyticsPropsMoments(
                playerInstanceId = instanceId,
                momentId = moment.id,
                momentTitle = moment.title,
                momentIndex = playlist.indexOf(currentPlayable()),
                type = navigationType,
                direction = direction,
                trigger = trigger,
                exit = exit,
                durationInSec = if (isDurationIncluded) getDuration().toDouble() / 1000 else null,
                percentageWatched = if (isPercentageWatchedIncluded) getProgressPercent() else null,
                actionMethod = method,
                audioState =
                    if (volumeMuted.value ==
                        true
                    ) {
                        AudioState.MUTE
                    } else {
                        AudioState.UNMUTE
                    },
                startIndex = startIndex,
            )
        }
    }

/**
 * Builds ad props by position, so the argument order must match the AnalyticsPropsAd constructor.
 * The second and third arguments are always null. Every advertiser and campaign field is null when
 * analyticsData is null.
 */
internal fun MomentsPlayerViewModel.createMomentsPlayerAdProps(
    type: CustomNativeAdItem,
    exit: EventExitTrigger? = null,
    method: PlaybackActionMethod? = null,
    isDurationIncluded: Boolean = false,
    isPercentageWatchedIncluded: Boolean = false,
): AnalyticsPropsAd =
    with(this) {
        val ad = type.ad
        AnalyticsPropsAd(
            instanceId,
            null,
            null,
            if (isDurationIncluded) getDuration().toDouble() / 1000 else null,
            ad.analyticsData?.advertiserName,
            exit,
            if (isPercentageWatchedIncluded) getProgressPercent() else null,
            method,
            if (volumeMuted.value ==
                true
            ) {
                AudioState.MUTE
            } else {
                AudioState.UNMUTE
            },
            ad.analyticsData?.advertiserId,
            ad.analyticsData?.campaignId,
            ad.analyticsData?.campaignName,
            ad.analyticsData?.adServer,
            ad.adInsertionLogicForAnalytics,
            ad.adIndex,
        )
    }

/**
 * Reports leaving the current item, including duration and percentage watched. Moment exits are
 * tagged as MANUAL navigation in the given direction. Ad exits carry neither direction nor exit
 * trigger.
 */
internal fun MomentsPlayerViewModel.trackMomentExit(navigationDirection: EventNavigationDirection) {
    when (val current = currentPlayable()?.type) {
        is MomentItem -> {
            val momentsProps =
                createMomentsPlayerProps(
                    type = current,
                    navigationType = EventNavigationType.MANUAL,
                    direction = navigationDirection,
                    isDurationIncluded = true,
                    isPercentageWatchedIncluded = true,
                )
            sendMomentsEvent(EventActionName.MOMENT_EXIT, momentsProps)
        }
        is CustomNativeAdItem -> {
            val props =
                createMomentsPlayerAdProps(
                    type = current,
                    isDurationIncluded = true,
                    isPercentageWatchedIncluded = true,
                )
            sendAdEvent(EventActionName.AD_EXIT, props)
        }
        else -> Unit
    }
}

/**
 * Wraps moment props as a MOMENT event with referring screen name and analytics session id; the
 * deeplink path is always null here.
 */
internal fun MomentsPlayerViewModel.sendMomentsEvent(
    eventAction: EventActionName,
    momentsProps: AnalyticsPropsMoments,
) = sendEvent(
    AnalyticsEvent.defaultEvent(
        eventAction = eventAction,
        category = EventCategoryType.MOMENT,
        referringProps =
            AnalyticsPropsReferring(
                referringScreenName = referringScreenName,
                referringDeeplinkPath = null,
                analyticsSessionId = analyticsSessionId,
            ),
        momentsData = momentsProps,
    ),
)

/**
 * Same wrapping as sendMomentsEvent, but under the AD category with the props passed as adData.
 */
internal fun MomentsPlayerViewModel.sendAdEvent(
    eventAction: EventActionName,
    adProps: AnalyticsPropsAd,
) {
    sendEvent(
        AnalyticsEvent.defaultEvent(
            eventAction = eventAction,
            category = EventCategoryType.AD,
            referringProps =
                AnalyticsPropsReferring(
                    referringScreenName = referringScreenName,
                    referringDeeplinkPath = null,
                    analyticsSessionId = analyticsSessionId,
                ),
            adData = adProps,
        ),
    )
}

/**
 * Interaction events are sent without any referring props, unlike moment and ad events.
 */
internal fun MomentsPlayerViewModel.sendInteractionEvent(
    eventAction: EventActionName,
    interactionProps: AnalyticsPropsInteraction,
) = sendEvent(
    AnalyticsEvent.defaultEvent(
        eventAction = eventAction,
        category = EventCategoryType.INTERACTION,
        interactionData = interactionProps,
    ),
)

/** Queues [event] with the SDK's analytics tracker. */
private fun MomentsViewModel.sendEvent(event: AnalyticsEvent) {
    // Each call launches its own coroutine, so the caller does not wait for trackEvent and this
    // function does not report its failures.
    BlazeSDK.scope.launch { AnalyticsEventTracker.trackEvent(event) }
}
