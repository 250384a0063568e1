/*
 * Turns the story player's current playable into analytics events. The track functions read
 * currentPlayable, choose story or ad handling by its type, build props with the create functions
 * and pass them to the send functions. The send functions wrap the props in an AnalyticsEvent and
 * start tracking on the SDK scope without waiting for it. Mute state, progress percent and
 * duration are read from the view model when the props are built, so the props show the player's
 * state at that moment. The object at the end forwards each call to these extensions for code that
 * holds a view model.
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
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsStory
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.delegates.OnStoryStartParams
import com.ixsafen.blazesdk.features.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeTrackingPixel
import kotlinx.coroutines.launch

/**
 * Builds interaction props from the current page's interaction. When the page has no interaction,
 * its id, type, answer and init data are all null. Sound level is MUTE only when isMuted holds
 * true, so a null value counts as unmuted.
 */
internal fun StoryPlayerViewModel.createStoryPlayerInteractionProps(
    type: StoryPageItem,
    method: PlaybackActionMethod? = null
) = AnalyticsPropsInteraction(
    instance = instanceId,
    contentType = ContentType.STORY,
    storyId = type.story.id,
    storyPageId = type.currentStoryPage.id,
    storyTitle = type.story.title,
    interactionId = type.currentStoryPage.interaction?.id,
    interactionType = type.currentStoryPage.interaction?.type,
    axisDataValue = type.currentStoryPage.interaction?.userAnswer,
    interactionVariant = type.currentStoryPage.interaction?.initData,
    interactionAction = method,
    soundLevel = if (isMuted.value == true) AudioState.MUTE else AudioState.UNMUTE,
)

internal fun StoryPlayerViewModel.trackStoryStart() {
    // Nothing is sent when no playable is set, and an ad sends no start event here. A story sends
    // both an analytics event and a STORIES player event dispatched under broadcasterId.
    when (val playable = currentPlayable?.type) {
        is StoryPageItem -> {
            // Uses the view model's current startTrigger, so that value must be set before this is
            // called.
            val props = createStoryPlayerProps(
                type = playable, startTrigger = startTrigger,
            )
            sendStoryEvent(
                storyAction = EventActionName.STORY_START, storyProps = props
            )
            PlayerEventDispatcher.dispatch(
                playerType = BlazePlayerType.STORIES,
                id = broadcasterId,
                event = OnStoryStartEvent(
                    OnStoryStartParams(storyId = playable.story.id)
                )
            )
        }

        is CustomNativeAdItem -> Unit
    }
}


/**
 * Builds ad props. The two flags add duration and percent seen, and the exit fields default to
 * null, so view events carry only the ad's identity, mute state and campaign data.
 */
internal fun StoryPlayerViewModel.createStoryPlayerAdProps(
    adItem: CustomNativeAdItem,
    navigationType: EventExitTrigger? = null,
    exitInteractionAction: PlaybackActionMethod? = null,
    includeDurationInMilliseconds: Boolean = false,
    includeAdPrecentSeen: Boolean = false
): AnalyticsPropsAd {

    val ad = adItem.ad
    val mute = if (isMuted.value == true) AudioState.MUTE else AudioState.UNMUTE
    val precentSeen = if (includeAdPrecentSeen) progressPercent else null
    // duration is divided by 1000.0 into a Double, so 2500 becomes 2.5.
    val durationInSeconds = if (includeDurationInMilliseconds) duration / 1000.0 else null

    // The first three arguments are positional, and the second and third are always null here.
    return AnalyticsPropsAd(
        instanceId,
        null,
        null,
        durationInSeconds,
        advertiserName = ad.getAnalyticsData()?.advertiserName,
        exitTrigger = navigationType,
        precentSeen = precentSeen,
        interactionAction = exitInteractionAction,
        soundLevel = mute,
        advertiserId = ad.getAnalyticsData()?.advertiserId,
        campaginID = ad.getAnalyticsData()?.campaignId,
        campaignName = ad.getAnalyticsData()?.campaignName,
        adServer = ad.getAnalyticsData()?.adServer,
        adInsertionLogicForAnalytics = ad.adInsertionLogicForAnalytics,
        adOrderIndex = ad.adIndex,
    )
}

/**
 * Creates a story player's analytics props from the index of the current page
 * and the number of pages in the current story
 */
internal fun StoryPlayerViewModel.createStoryPlayerProps(
    type: StoryPageItem,
    navigationType: EventNavigationType? = null,
    navigationDirection: EventNavigationDirection? = null,
    startTrigger: EventStartTrigger? = null,
    exitTrigger: EventExitTrigger? = null,
    exitInteractionAction: PlaybackActionMethod? = null,
    includeDurationInMilliseconds: Boolean = false,
    includePrecentSeen: Boolean = false
): AnalyticsPropsStory {

    val story = type.story
    val page = type.currentStoryPage
    val mute = if (isMuted.value == true) AudioState.MUTE else AudioState.UNMUTE
    // indexOf compares pages by equality and gives -1 when the page is not in story.pages. For the
    // third of five pages it gives 2, with totalPagesCount 5.
    val position = story.pages.indexOf(page)
    val precentSeen = if (includePrecentSeen) progressPercent else null
    val durationInSeconds = if (includeDurationInMilliseconds) duration / 1000.0 else null


    return AnalyticsPropsStory(
        instance = instanceId,
        storyId = story.id,
        storyTitle = story.title,
        storyPageId = page.id,
        storyElementOrderIndex = position,
        totalPagesCount = story.pages.size,
        navigationType = navigationType,
        navigationDirection = navigationDirection,
        startTrigger = startTrigger,
        exitTrigger = exitTrigger,
        durationInSeconds = durationInSeconds,
        precentSeen = precentSeen,
        interactionAction = exitInteractionAction,
        soundLevel = mute
    )
}

/**
 * Tracks the exit of the current story or ad by calculating the navigation type based on the progress percent
 * and sending the appropriate analytics event.
 *
 * - If the progress is 100%, the navigation type is set to `AUTOMATIC`.
 * - If the progress is not 100%, the navigation type is set to `MANUAL`.
 *
 * This method handles both story and ad events.
 */
internal fun StoryPlayerViewModel.trackNavigationExit(navigationDirection: EventNavigationDirection) {
    when (val playable = currentPlayable?.type) {
        is StoryPageItem -> {
            val navigationType = if (progressPercent == 100) {
                EventNavigationType.AUTOMATIC
            } else {
                EventNavigationType.MANUAL
            }
            // Exit props include duration and percent seen, which start props leave out, so the
            // exit event records how far the page played.
            val props = createStoryPlayerProps(
                type = playable,
                navigationType = navigationType,
                navigationDirection = navigationDirection,
                includeDurationInMilliseconds = true,
                includePrecentSeen = true,
            )
            sendStoryEvent(
                storyAction = EventActionName.STORY_PAGE_EXIT,
                storyProps = props,
            )
        }

        is CustomNativeAdItem -> {
            // Ad exits carry no exit trigger or interaction action here, only duration and percent
            // seen.
            val props = createStoryPlayerAdProps(
                adItem = playable,
                includeDurationInMilliseconds = true,
                includeAdPrecentSeen = true,
            )
            sendAdEvent(
                adAction = EventActionName.AD_EXIT,
                adProps = props
            )
        }
    }
}

internal fun StoryPlayerViewModel.trackPageStart() {
    // A story sends only a page-start event. An ad first fires its tracking pixels and handler
    // events, and then sends a view event.
    when (val playable = currentPlayable?.type) {
        is StoryPageItem -> {
            val props = createStoryPlayerProps(
                type = playable,
            )
            sendStoryEvent(
                storyAction = EventActionName.STORY_PAGE_START,
                storyProps = props
            )
        }

        is CustomNativeAdItem -> {
            val ad = playable.ad
            // The ad is given to the controller before any pixel lookup, because getPixel below
            // takes no ad argument.
            adPlaybackController.prepareForAd(ad)
            with(adPlaybackController) {
                // A pixel fires only if getPixel finds it. OPENED_AD comes before AD_PAGE_START
                // for both pixels and handler events, and the handler calls are skipped when no
                // handler is set.
                getPixel(BlazeTrackingPixel.PixelAdsEvents.OPENED_AD)?.let { fireAndMarkPixelAsFired(it) }
                BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                    BlazeGoogleCustomNativeAdsHandler.EventType.OPENED_AD,
                    ad
                )
                getPixel(BlazeTrackingPixel.PixelAdsEvents.AD_PAGE_START)?.let { fireAndMarkPixelAsFired(it) }
                BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                    BlazeGoogleCustomNativeAdsHandler.EventType.AD_PAGE_START,
                    ad
                )
            }
            // Set only after both pixels and handler events have fired for this ad.
            ad.isValid = false

            val props = createStoryPlayerAdProps(playable)
            // AD_VIEW props use only the defaults, so they carry no duration, percent seen or exit
            // fields.
            sendAdEvent(EventActionName.AD_VIEW, props)
        }
    }
}

internal fun StoryPlayerViewModel.sendAdEvent(
    adAction: EventActionName,
    adProps: AnalyticsPropsAd
) {
    // Story and ad events share the same referring props: entryId, the widget type's value (or
    // null) and analyticsSessionId.
    navigate(
        AnalyticsEvent.defaultEvent(
            base = adAction,
            eventType = EventCategoryType.AD,
            referring = AnalyticsPropsReferring(
                entry = entryId,
                widgetType = widgetType?.value,
                widgetSessionId = analyticsSessionId
            ),
            adProps = adProps
        )
    )
}

internal fun StoryPlayerViewModel.sendStoryEvent(
    storyAction: EventActionName,
    storyProps: AnalyticsPropsStory,
) {
    navigate(
        AnalyticsEvent.defaultEvent(
            base = storyAction,
            eventType = EventCategoryType.STORY,
            referring = AnalyticsPropsReferring(
                entry = entryId,
                widgetType = widgetType?.value,
                widgetSessionId = analyticsSessionId
            ),
            storyProps = storyProps
        )
    )
}

internal fun StoryPlayerViewModel.sendInteractionEvent(
    interactionAction: EventActionName,
    interactionProps: AnalyticsPropsInteraction,
) {
    // Interaction events get no referring props, unlike story and ad events.
    navigate(
        AnalyticsEvent.defaultEvent(
            base = interactionAction,
            eventType = EventCategoryType.INTERACTION,
            interactionProps = interactionProps
        )
    )
}

/** The ad's analytics data, under the name the stories player reads. */
internal fun com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeGoogleCustomNativeAdModel.getAnalyticsData() = analyticsData

/** Queues [event] with the SDK's analytics tracker. */
private fun StoryPlayerViewModel.navigate(event: AnalyticsEvent) {
    // trackEvent runs in a new coroutine on the SDK scope, so the caller returns before tracking
    // finishes.
    BlazeSDK.scope.launch { AnalyticsEventTracker.trackEvent(event) }
}

/** The story player's events as its view model sends them, each through the view model it names. */
internal object StoryPlayerAnalytics {
    /**
     * Each function only delegates, so it behaves exactly like calling the extension on viewModel.
     */
    fun sendStoryEvent(viewModel: StoryPlayerViewModel, action: EventActionName, args: AnalyticsPropsStory) =
        viewModel.sendStoryEvent(storyAction = action, storyProps = args)

    fun sendAdEvent(viewModel: StoryPlayerViewModel, action: EventActionName, args: AnalyticsPropsAd) =
        viewModel.sendAdEvent(adAction = action, adProps = args)

    fun sendInteractionEvent(viewModel: StoryPlayerViewModel, action: EventActionName, props: AnalyticsPropsInteraction) =
        viewModel.sendInteractionEvent(interactionAction = action, interactionProps = props)

    fun trackStoryStart(viewModel: StoryPlayerViewModel) = viewModel.trackStoryStart()

    fun trackPageStart(viewModel: StoryPlayerViewModel) = viewModel.trackPageStart()

    fun trackNavigationExit(viewModel: StoryPlayerViewModel, direction: EventNavigationDirection) =
        viewModel.trackNavigationExit(direction)
}
