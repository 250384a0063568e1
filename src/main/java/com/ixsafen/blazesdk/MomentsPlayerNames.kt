/*
 * Maps the names that the moments player, widget and analytics code call onto existing types and
 * functions. Typealiases rename classes, extension properties read a field under another name, and
 * small functions forward their arguments to an overload, often renaming, dropping or converting
 * some on the way. Apart from the job class and the two objects, nothing here holds a reference,
 * and each call returns whatever its target returns. The analytics builders take parameters in
 * their own positional order and turn whole-percent Int values into Double (75 becomes 75.0), so
 * callers must follow the order declared here, not the target's.
 */
package com.ixsafen.blazesdk

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemButtonTheme
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates
import com.ixsafen.blazesdk.core.ui.BlazeTextWithIconButton
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerTheme

/*
 * The names the moments player's files call, joined to what stands under another name.
 */

/** What the moments player's pages hand their taps to, and what its host pauses and resumes. */
internal interface PlaybackController : MomentPlayerListener {
    /**
     * Implementers must provide both methods on top of the inherited MomentPlayerListener ones, so
     * a host can pause and resume playback through this type alone.
     */
    fun pausePlayback()
    fun resumePlayback()
}

/**
 * These aliases are the same types, not wrappers: a value under either name is assignable to the
 * other, and an extension declared on one applies to both.
 */
internal typealias MomentPlayerItemListener = MomentPlayerListener
internal typealias WidgetConfig = ActivityViewRef
internal typealias PlayableItem = BlazePlayableItem
internal typealias MomentsPageChangeCallback = PagerPageChangeCallback
internal typealias ThemedInflater = PlayerViewHolder
internal typealias InsetsObserver = GuidelineInsetsListener
internal typealias MomentsPlayerViewModel = MomentsViewModel
internal typealias ColorParser = ColorUtils

/** The display helper as the fragment builds it. */
internal fun <T : MomentPlayerTheme> ActivityViewRef(activity: FragmentActivity, view: View, theme: T, isFullScreenMode: Boolean) =
    ActivityViewRef(activity, view, theme, flag = isFullScreenMode)

/**
 * Each of these three getters reads the live property on every access, so it reflects later
 * changes to the insets, activity reference or theme instead of a snapshot.
 */
internal val ActivityViewRef.safeAreaInsets get() = insets
internal val ActivityViewRef.displayContext get() = activityRef
internal val ActivityViewRef.playerStyle get() = theme

/**
 * Calls momentsConfig() on every read rather than caching the result, and is null whenever that
 * call returns null.
 */
internal val MomentsFragment.fragmentArgs: MomentsConfig? get() = momentsConfig()
/**
 * A call under this name runs setUpPager and returns whatever it returns.
 */
internal fun MomentsFragment.setupViewPager() = setUpPager()

/** The pager's inner list neither over-scrolls nor nests its scrolling. */
internal fun ViewPager2.configurePager() {
    (getChildAt(0) as? RecyclerView)?.disableScrollEffects()
}

/**
 * All four arguments pass positionally to setPlayerButtonUi, so their order here must match that
 * overload's parameter order.
 */
internal fun ImageView.applyPlayerButtonTheme(
    theme: IPlayerItemButtonTheme?,
    allowVisible: Boolean,
    playableType: PlayableItemType,
    disappearanceMode: VisibilityMode,
) = setPlayerButtonUi(theme, allowVisible, playableType, disappearanceMode)

/**
 * The item type is passed as playableItemType by name, so the call resolves to the target overload
 * rather than back to this function; any other parameters there take their defaults.
 */
internal fun ImageView.setPlayerButtonUi(theme: IPlayerItemButtonTheme?, playableType: PlayableItemType) =
    setPlayerButtonUi(theme, playableItemType = playableType)

/**
 * Casts the receiver to ImageView before forwarding, so calling it on any other kind of View
 * throws ClassCastException.
 */
internal fun View.setPlayerButtonUi(theme: IPlayerItemButtonTheme?, playable: PlayableItemType) =
    (this as ImageView).setPlayerButtonUi(theme, playableItemType = playable)

/**
 * Top-level and extension forms of the same call: both hand the view and the states, which may be
 * null, to applyButtonImageStates.
 */
internal fun applyToSelectableView(view: View, buttonImageStates: PlayerItemButtonImageStates?) =
    view.applyButtonImageStates(buttonImageStates)

internal fun View.setPlayerButtonImage(buttonImageStates: PlayerItemButtonImageStates?) =
    applyButtonImageStates(buttonImageStates)

/**
 * Only pressedScaleFactor reaches the call, as both scaleX and scaleY, so both axes get the same
 * value; for example 0.9 passes 0.9 for each.
 */
internal fun View.animateAndVibrate(scaleFactor: Float, pressedScaleFactor: Float) =
    animateAndVibrate(scaleX = pressedScaleFactor, scaleY = pressedScaleFactor)

/**
 * A function form of the text property's setter for callers that call setText; a null value is
 * assigned as is.
 */
internal fun BlazeTextWithIconButton.setText(value: CharSequence?) {
    text = value
}

/**
 * Hands the tablet check to DeviceUtils with this activity as the context it inspects.
 */
internal fun Activity.isTablet() = DeviceUtils.isTablet(this)

internal val BlazePlayableItem.that get() = type
internal val BlazePlayableItem.subtitle get() = subTitle
/**
 * Null for any item whose type is not a MomentItem, such as a Placeholder, and also when the
 * moment itself has no description.
 */
internal val BlazePlayableItem.description get() = (type as? MomentItem)?.moment?.description

/** The interaction's web view fades in and is tracked once it has loaded. */
internal fun InteractionLoadCallback(holder: MomentPlayerViewHolder, playable: BlazePlayableItem?, model: Any?) =
    WidgetFadeInAndTrackLambda(holder, playable)

/* The moment page's views under the names the player's files use. */
internal val BlazeMomentViewBinding.blazeMomentsHeadingTextView get() = momentsHeadingTextView
internal val BlazeMomentViewBinding.blazeMomentsBodyTextView get() = momentsBodyTextView
internal val BlazeMomentViewBinding.blazeMomentsLikesCount get() = momentsLikesCount
internal val BlazeMomentViewBinding.blazePreviewImage get() = previewImage
/**
 * Unlike the neighbouring properties, this returns the binding's root view rather than one of its
 * child views.
 */
internal val BlazeMomentViewBinding.blazeFragmentMomentsRootContainer get() = root
internal val BlazeMomentViewBinding.blazeMomentsPlayPause get() = momentsPlayPause
internal val BlazeMomentViewBinding.blazeMomentsShareButton get() = momentsShareButton
internal val BlazeMomentViewBinding.blazeMomentHeaderGradient get() = momentHeaderGradient
internal val BlazeMomentViewBinding.blazeMomentFooterGradient get() = momentFooterGradient
internal val BlazeMomentViewBinding.blazeMomentsChip get() = momentsChip
/**
 * The new name differs from the binding field: it reads momentFooterBarrier.
 */
internal val BlazeMomentViewBinding.footerGradientTopAnchor get() = momentFooterBarrier
internal val BlazeMomentViewBinding.blazeMomentsSeekBar get() = momentsSeekBar
internal val BlazeMomentViewBinding.blazeMomentsProgressbar get() = momentsProgressBar

/**
 * The same enum, so PlaybackFocused and PlaybackPaused are reachable under either name and compare
 * equal across them.
 */
internal typealias PlaybackConfig = MomentPlayerPlaybackConfig

/** The SDK's shared preferences, as the moments player reads them. */
internal object PreferencesStore {
    /**
     * Reads BlazeStorage.prefs on every access rather than keeping a copy, so it is null whenever
     * that property is.
     */
    val sharedPreferences: android.content.SharedPreferences? get() = BlazeStorage.prefs
}

/**
 * Forwards the same player type and id to removeAllListeners and returns its result.
 */
internal fun PlayerEventDispatcher.cleanUp(playerType: com.ixsafen.blazesdk.core.delegates.BlazePlayerType, id: String) =
    removeAllListeners(playerType, id)

/**
 * The two overloads differ only in the type of the second argument: an exit trigger is forwarded
 * by name as exit, a start trigger, which may be null, as trigger.
 */
internal fun MomentsViewModel.createMomentsPlayerProps(type: MomentItem, exitTrigger: com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger) =
    createMomentsPlayerProps(type, exit = exitTrigger)

internal fun MomentsViewModel.createMomentsPlayerProps(type: MomentItem, startTrigger: com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger?) =
    createMomentsPlayerProps(type, trigger = startTrigger)

/* The fragment's arguments under the names the fragment reads. */
internal val MomentsConfig.theme get() = playerTheme
/**
 * Each name reads the config field on its right: entryId is widgetId, broadcasterId is
 * contentWidgetId and startMode is momentsAdsConfigType.
 */
internal val MomentsConfig.entryId get() = widgetId
internal val MomentsConfig.broadcasterId get() = contentWidgetId
internal val MomentsConfig.startTrigger get() = eventStartTrigger
internal val MomentsConfig.startMode get() = momentsAdsConfigType

/** The play button's state as the pager's neighbours get it: a resumed transition shows no button. */
internal fun PlayerPlayButtonState(isResumedMomentTransition: Boolean, isContentPlaying: Boolean?) =
    PlayerPlayButtonState(isPlaying = isResumedMomentTransition, isUserInteractionEnabled = isContentPlaying == true)

/* The moments widget's view model under the names its click handler and attach listener use. */
internal fun WidgetViewModel.handleItemClick(
    thumbnailSize: String,
    thumbnailAspectRatio: String,
    thumbnailType: com.ixsafen.blazesdk.core.analytics.enums.ThumbnailType,
    widgetSize: String,
    widgetType: com.ixsafen.blazesdk.core.analytics.enums.WidgetType,
    selectedItem: com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel,
) = resolveItemClickDestination(thumbnailSize, thumbnailAspectRatio, thumbnailType, widgetSize, widgetType, selectedItem)

internal fun WidgetViewModel.dataSource() = dataSourceType
internal fun WidgetViewModel.cachingLevel() = cachingLevel
/**
 * Stores nothing here; the flag goes straight to notifyStateChanged.
 */
internal fun WidgetViewModel.setAutoPlay(autoPlay: Boolean) = notifyStateChanged(autoPlay)

internal fun com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType.getStringRepresentation() = stringRepresentation

/** The player's arguments as the moments row's click handler builds them. */
internal fun MomentPlayerArgs(
    playerTheme: MomentPlayerTheme?,
    widgetBlazeDataSourceType: String,
    dataSourceType: String,
    labelId: String?,
    widgetType: com.ixsafen.blazesdk.core.analytics.enums.WidgetType?,
    eventStartTrigger: com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger,
    selectedMomentId: String?,
    dataManagementLevel: com.ixsafen.blazesdk.core.managers.CachingLevel,
    momentsAdsConfigType: com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeMomentsAdsConfigType,
) = MomentPlayerArgs(
    playerTheme = playerTheme,
    widgetId = widgetBlazeDataSourceType,
    contentWidgetId = dataSourceType,
    analyticsLabel = labelId,
    widgetType = widgetType,
    eventStartTrigger = eventStartTrigger,
    momentsAdsConfigType = momentsAdsConfigType,
    momentId = selectedMomentId,
    cachingLevel = dataManagementLevel,
)

/**
 * Calls the getter function on every read; no value is cached on the receiver.
 */
internal val com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType.analyticsLabelExpressionRepresentation
    get() = getAnalyticsLabelExpressionRepresentation()

/** Clears the widget's cached entry, as a job of its view model's IO scope. */
internal class ClearCachedEntryJob(private val viewModel: WidgetViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    // clearCachedEntry runs in the coroutine that invokes this job and suspends it until it
    // finishes, so the job completes only after the entry is cleared.
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.clearCachedEntry()
}

/**
 * Top-level form for callers that hold the view model as a value; how and where the job is
 * launched is left to that view model's safeViewModelScopeIO.
 */
internal fun safeViewModelScopeIO(viewModel: SafeScopeViewModel, job: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) =
    viewModel.safeViewModelScopeIO(job)

internal object FragmentContainerBindingInflater {
    // Holds a reference to FragmentContainerBindingFactory, set once when this object is first
    // initialised; every read returns that same reference.
    val inflater = FragmentContainerBindingFactory
}

/** The first-time slide's state, as the moments screen builds it. */
internal fun <T : com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlide?> FirstTimeSlideState(firstTimeSlide: T) =
    FirstTimeSlideState(slide = firstTimeSlide)

/** The interaction mapper as the moments mapper calls it. */
internal object InteractionMapper {
    // JvmStatic lets Java callers write InteractionMapper.map(dto) instead of going through
    // INSTANCE; a null dto is passed on to the mapper as is.
    @JvmStatic
    fun map(dto: com.ixsafen.blazesdk.core.interaction_units.models.dto.InteractionDto?) = InteractionModelMapper.toInteractionModel(dto)
}

/**
 * Looks the id up in initData and yields null when nothing is stored under that id.
 */
internal fun InteractionDataCache.getInitData(interactionId: String): String? = initData[interactionId]

/** A user's answer to an interaction, as the page reports it. */
internal data class BlazeInteractionResult(val interactionId: String?, val response: String)

/** The page's bridge as the interaction's web view builds it: each answer comes back as a [BlazeInteractionResult]. */
internal fun WebViewJsBridge(
    webView: InteractionWebView,
    interactionId: String?,
    resultHandler: (com.ixsafen.blazesdk.core.models.BlazeResult<BlazeInteractionResult>) -> Unit,
) = WebViewJsBridge(webView, interactionId ?: "", callback = { response: String ->
    resultHandler(com.ixsafen.blazesdk.core.models.BlazeResult.Success(BlazeInteractionResult(interactionId, response)))
})

/* The moments player's analytics under the names its builders use. */
internal fun com.ixsafen.blazesdk.core.analytics.models.AnalyticsEvent.Companion.defaultEvent(
    eventAction: com.ixsafen.blazesdk.core.analytics.enums.EventActionName,
    category: com.ixsafen.blazesdk.core.analytics.enums.EventCategoryType,
    referringProps: com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsReferring = com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsReferring(),
    momentsData: com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsMoments? = null,
    adData: com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsAd? = null,
    interactionData: com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsInteraction? = null,
) = defaultEvent(
    eventAction = eventAction,
    eventCategory = category,
    referring = referringProps,
    moments = momentsData,
    ad = adData,
    interaction = interactionData,
)

/**
 * Only one argument changes name on the way: type becomes contentType; every other argument passes
 * through under the same name and value.
 */
internal fun AnalyticsPropsInteraction(
    playerInstanceId: String?,
    type: com.ixsafen.blazesdk.core.analytics.enums.ContentType,
    momentId: String?,
    momentTitle: String?,
    interactiveId: String?,
    interactiveType: String?,
    interactiveInitData: String?,
    interactiveUserAnswer: String?,
    actionMethod: com.ixsafen.blazesdk.core.analytics.enums.PlaybackActionMethod?,
    audioState: com.ixsafen.blazesdk.core.analytics.enums.AudioState?,
) = com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsInteraction(
    playerInstanceId = playerInstanceId,
    contentType = type,
    momentId = momentId,
    momentTitle = momentTitle,
    interactiveId = interactiveId,
    interactiveType = interactiveType,
    interactiveInitData = interactiveInitData,
    interactiveUserAnswer = interactiveUserAnswer,
    actionMethod = actionMethod,
    audioState = audioState,
)

/** Moment props with the percentage watched in whole percent, as the player measures it. */
internal fun AnalyticsPropsMoments(
    playerInstanceId: String?,
    momentId: String?,
    momentTitle: String?,
    momentIndex: Int?,
    type: com.ixsafen.blazesdk.core.analytics.enums.EventNavigationType?,
    direction: com.ixsafen.blazesdk.core.analytics.enums.EventNavigationDirection?,
    trigger: com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger?,
    exit: com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger?,
    durationInSec: Double?,
    percentageWatched: Int?,
    actionMethod: com.ixsafen.blazesdk.core.analytics.enums.PlaybackActionMethod?,
    audioState: com.ixsafen.blazesdk.core.analytics.enums.AudioState?,
    startIndex: Int?,
) = com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsMoments(
    playerInstanceId = playerInstanceId,
    momentId = momentId,
    momentTitle = momentTitle,
    momentIndex = momentIndex,
    type = type,
    direction = direction,
    trigger = trigger,
    exit = exit,
    durationInSec = durationInSec,
    percentageWatched = percentageWatched?.toDouble(),
    actionMethod = actionMethod,
    audioState = audioState,
    startIndex = startIndex,
)

/**
 * Ad props as the players' analytics build them: the player instance, two unused slots and the
 * duration lead, positionally; the percentage seen is in whole percent.
 */
internal fun AnalyticsPropsAd(
    playerInstanceId: String?,
    second: Nothing?,
    third: Nothing?,
    durationInSec: Double?,
    advertiserName: String?,
    exitTrigger: com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger?,
    precentSeen: Int?,
    interactionAction: com.ixsafen.blazesdk.core.analytics.enums.PlaybackActionMethod?,
    soundLevel: com.ixsafen.blazesdk.core.analytics.enums.AudioState?,
    advertiserId: String?,
    campaginID: String?,
    campaignName: String?,
    adServer: String?,
    adInsertionLogicForAnalytics: String?,
    adOrderIndex: Int?,
) = com.ixsafen.blazesdk.core.analytics.props.AnalyticsPropsAd(
    advertiserName = advertiserName,
    exitTrigger = exitTrigger,
    precentSeen = precentSeen?.toDouble(),
    interactionAction = interactionAction,
    soundLevel = soundLevel,
    advertiserId = advertiserId,
    campaginID = campaginID,
    campaignName = campaignName,
    adServer = adServer,
    adInsertionLogicForAnalytics = adInsertionLogicForAnalytics,
    adOrderIndex = adOrderIndex,
    instanceId = playerInstanceId,
    durationInSeconds = durationInSec,
)

/** What an ad's analytics read of it: the model holds only the advertiser's name. */
internal class BlazeAdAnalyticsData(val advertiserName: String?) {
    // Each of these four getters returns null on every read, whatever the instance, so anything
    // that reads them gets null for the advertiser id, campaign id, campaign name and ad server.
    val advertiserId: String? get() = null
    val campaignId: String? get() = null
    val campaignName: String? get() = null
    val adServer: String? get() = null
}

/**
 * Builds a new BlazeAdAnalyticsData on every read, holding only the model's advertiser name.
 */
internal val com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeGoogleCustomNativeAdModel.analyticsData
    get() = BlazeAdAnalyticsData(advertiserName)

internal typealias MomentStartEvent = OnMomentStart

/**
 * Forwards to dispatch with the same three arguments; unlike cleanUp, the id here may be null.
 */
internal fun PlayerEventDispatcher.onMomentStart(
    playerType: com.ixsafen.blazesdk.core.delegates.BlazePlayerType,
    id: String?,
    event: com.ixsafen.blazesdk.core.delegates.BlazePlayerEvent,
) = dispatch(playerType, id, event)
