/*
 * Applies one overlay state to a stories fragment. The none state configures and shows the
 * first-time slide. The end state hides that slide, builds the pager with its adapter, transformer
 * and swipe handling, and prepares a player if the view model lacks one. It then reuses the
 * current playlist or loads stories. Failures in slide setup, pager setup and story loading go to
 * the global catcher.
 */
package com.ixsafen.blazesdk

import android.media.AudioManager
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType

internal class StoriesPlayerEffect(
    private val state: PlayerOverlayStateBase,
    private val fragment: StoriesFragment
) {

    suspend operator fun invoke() {
        // Start, and any state besides none and end, returns with no effect.
        if (state == StartStateSingleton) {
            return
        }
        if (state == NoneStateSingleton) {
            try {
                val model = fragment.fragmentArgs
                // Null when the args or their theme are null; passed on unchanged.
                val firstTimeSlide = model?.theme?.firstTimeSlide
                val reducerReceiver = FirstTimeSlideState(firstTimeSlide)

                // Without a pager holder the slide is neither configured nor shown.
                fragment.viewPagerHolder?.apply {
                    blazeStoriesFirstTimeSlide.setState(reducerReceiver)
                    blazeStoriesFirstTimeSlide.makeVisible()
                    blazeStoriesFirstTimeSlide.setOnFirstTimeSlideCtaClicked(
                        FirstTimeSlideCtaListener(fragment)
                    )
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        } else if (state == EndStateSingleton) {
            fragment.viewPagerHolder?.blazeStoriesFirstTimeSlide?.makeGone()
            fragment.setPlayerType(BlazePlayerType.STORIES)

            // Keeps the screen on for playback; no step here clears the flag.
            fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            fragment.getStoriesViewModel().initPlayerFactory(fragment.playerFactory)

            try {
                fragment.viewPagerHolder?.blazeStoriesViewPager?.apply {
                    (getChildAt(0) as? RecyclerView)?.disableScrollEffects()
                    val context = fragment.view?.context
                    // playerViewHolder stays unchanged when the fragment has no view yet.
                    context?.let { LayoutInflater.from(it) }
                        ?.run {
                            fragment.playerViewHolder = PlayerViewHolder(this)
                        }
                    fragment.storiesAdapter = StoryAdapter(
                        fragment,
                        fragment.fragmentArgs?.theme
                    )
                    adapter = fragment.storiesAdapter
                    // Keeps one page on each side of the current one built.
                    offscreenPageLimit = 1

                    setupViewPager()

                    setPageTransformer(CarouselPageTransformer())

                    fragment.viewPagerHolder?.apply {
                        val listener = PageChangeCallback(fragment)

                        (blazeStoriesViewPager.getChildAt(0) as? RecyclerView)?.let {
                            // The page-change callback also serves as the horizontal over-scroll
                            // swipe handler, run once the finger lifts.
                            SwipeHelper.attachSwipe(
                                recycler = it,
                                orientation = OverScrollOrientation.HORIZONTAL,
                                positionOffset = 60,
                                after = SwipeTrigger.AFTER_USER_LIFTS_FINGER,
                                onSwipe = listener
                            )
                        }
                    }
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }

            // Runs only with a pager holder and no player already held by the view model.
            if (fragment.viewPagerHolder != null && fragment.getStoriesViewModel().playerHolder == null) {
                val context = fragment.context
                // A silent ringer starts playback muted; vibrate mode or a missing context starts
                // it unmuted.
                val muted = if (context != null) {
                    DeviceUtils.getRingerMode(context) == AudioManager.RINGER_MODE_SILENT
                } else false
                fragment.getStoriesViewModel().preparePlayer(muted)
                // A prepared holder gets the host as playback listener; if preparePlayer left
                // none, the host prepares itself instead.
                fragment.getStoriesViewModel().playerHolder?.let {
                    fragment.getPlayerHost().setPlaybackListener(it)
                } ?: run {
                    fragment.getPlayerHost().prepare()
                }
            }

            fragment.fragmentArgs?.let { args ->
                val storiesAdsConfigType = args.storiesAdsConfigType
                fragment.getStoriesViewModel().apply {
                    // With both a screen-change reason and a playlist, that playlist is reused
                    // instead of reloaded.
                    if (screenChangeReason.isNotNull() && storyPlaylist.isNotNull()) {
                        updatePlaylists(storyPlaylist, true, true)
                    } else {
                        try {
                            // Single-story args load one story by id and page, and other args load
                            // the whole list; both run through safeViewModelScopeIO with the args'
                            // ads config.
                            if (args.isSingleStory) {
                                val storyId = args.storyId
                                val pageId = args.pageId
                                safeViewModelScopeIO { loadSingleStory(storyId, pageId, storiesAdsConfigType) }
                            } else {
                                safeViewModelScopeIO { loadStories(storiesAdsConfigType = storiesAdsConfigType) }
                            }
                        } catch (e: Throwable) {
                            BlazeSDK.globalThrowableCatcher(e, null)
                        }
                    }
                }
            }
        }
    }
}

/** The effect for [fragment], run with each state the overlay collector hands it. */
internal fun StoriesPlayerEffect(fragment: StoriesFragment): suspend (PlayerOverlayStateBase) -> Unit =
    { state -> StoriesPlayerEffect(state, fragment).invoke() }
