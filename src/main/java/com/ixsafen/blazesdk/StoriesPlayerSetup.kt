package com.ixsafen.blazesdk

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger

/** The stories pager pages sideways, one story a page. */
internal fun ViewPager2.setupViewPager() {
    orientation = ViewPager2.ORIENTATION_HORIZONTAL
}

/** A swipe back past the first story closes the stories player. */
internal class PageChangeCallback(private val fragment: StoriesFragment) : () -> Unit {
    override fun invoke() = fragment.exitStories(EventExitTrigger.SWIPE)
}

/** When a swipe past the pager's start fires, as the stories screen names it. */
internal typealias SwipeTrigger = SwipeTriggerMode

/** Joins a swipe past the start of [RecyclerView]s to an action ([swipeDownToExitListener] does the work). */
internal object SwipeHelper {
    fun attachSwipe(recycler: RecyclerView, orientation: OverScrollOrientation, positionOffset: Int, after: SwipeTrigger, onSwipe: () -> Unit) =
        recycler.swipeDownToExitListener(SwipeOrientation.valueOf(orientation.name), positionOffset, after, onSwipe)
}

/** The stories screen's collector of the playlists, as the screen launches it. */
internal typealias ResumedLifecycleCollector = LifecycleStateCollector

/** The stories screen's collector of the player's start, as the screen launches it. */
internal typealias StoriesStartedCollector = ObserveLatestStoryState

/** The story being played, under the name the stories screen calls. */
internal fun StoryPlayerViewModel.getCurrentPlaylist(): BlazePlaylist? = currentPlaylist

/** The page being played, under the name the players' screens call. */
internal fun PlayerViewModel.getCurrentPlayable(): BlazePlayableItem? = currentPlayable

/** The index of [element], or null when the list doesn't hold it. */
internal fun <T> List<T>.indexOfOrNull(element: T): Int? = indexOf(element).takeIf { it >= 0 }

/** The story exit props, under the parameter names the stories screen passes. */
internal fun StoryPlayerViewModel.createStoryPlayerProps(storyType: StoryPageItem, actionTrigger: EventExitTrigger) =
    createStoryPlayerProps(type = storyType, exitTrigger = actionTrigger)

/** Audio is on on Wi-Fi: the stories screen toggles it by connection. */
internal fun StoryPlayerViewModel.onAudioToggled(isConnected: Boolean) = onAudioToggled(isMuted = !isConnected)

/** The player view the pager's current story is bound to, under the name the stories screen binds it with. */
internal fun StoriesFragment.getPlaylists(): PlayerHost? = playerViewHolder

/** Binds the player view to the story at [position]; nothing is bound without a player view. */
internal suspend fun StoryAdapter.bindStoryGroup(playlist: PlayerHost?, position: Int) {
    bindStoryGroup(playerHost = playlist ?: return, position = position)
}

/** The player listeners for [item], under the parameter name the stories screen passes. */
internal fun PlayerViewModel.attachPlayerListeners(item: BlazePlayableItem) = attachPlayerListeners(playable = item)

/** The IMA screen's args in the order the stories screen passes them; a missing session id is empty. */
internal fun ImaPresenterActivityArgs(
    widgetType: com.ixsafen.blazesdk.core.analytics.enums.WidgetType?, externalContentToShow: BlazeExternalContentToShow?,
    entryId: String, analyticsLabel: String?, storyTitle: String?, storyId: String?, sessionId: String?, isMuted: Boolean,
) = ImaPresenterActivityArgs(externalContentToShow, widgetType, entryId, analyticsLabel, storyTitle, storyId, sessionId ?: "", isMuted)

/** Plays or pauses, as the player's reset names it. */
internal fun PlayerViewModel.setPlaybackActive(active: Boolean) = playOrPause(active)

/** The story's page to start from, under the name the page updater sets it. */
internal var com.ixsafen.blazesdk.features.stories.models.ui.StoryModel.pageIndex: Int
    get() = startIndex
    set(value) { startIndex = value }

/** Moves the player a page, under the name the story pages call. */
internal fun StoryPlayerViewModel.navigatePage(direction: SwipeDirection) = navigate(direction)

/** Whether [this] is a tablet's context. */
internal val android.content.Context.isTablet: Boolean get() = DeviceUtils.isTablet(this)

/** The page's or moment's interaction, under the name the story pages read. */
internal val com.ixsafen.blazesdk.features.stories.models.ui.StoryItem.interactionModel get() = interaction
internal val com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel.interactionModel get() = interaction

/** Sets the bar's fill, as the story pages call it. */
internal fun StoryProgressBarView.setProgressPercentage(percent: Int) { progressPercentage = percent }

/** How many bars [playable]'s story takes, under the name the stories adapter calls. */
internal fun StoryItemViewHolder.countStoryPages(playable: BlazePlayableItem) = progressBarCount(playable)

/** The mute button's theme for a page of [type], under the argument name the story pages pass. */
internal fun android.widget.ImageView.setPlayerButtonUi(theme: com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemButtonMuteTheme?, type: PlayableItemType) =
    setPlayerButtonUi(theme, playableItemType = type)

/** How a hidden player button goes, as the story pages name it. */
internal typealias ButtonHideMode = VisibilityMode

/** No colour string gives null. */
internal fun ColorUtils.rgbaToColorInt(colorString: String?): Int? = colorString?.let { rgbaToColorInt(it) }
