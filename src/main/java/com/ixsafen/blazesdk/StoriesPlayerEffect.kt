package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.WindowManager

/**
 * Runs the side effects for one delegate state. The start state does nothing, the none state shows
 * the first-time slide, and the end state sets up the pager and player and loads stories.
 */
internal class StoriesPlayerEffect(
    private val state: BaseDelegate,
    private val fragment: StoriesFragment
) {

    suspend operator fun invoke() {
        // Nothing is set up for the start state, so skip every branch below.
        if (state == StartStateSingleton) {
            return
        }
        if (state == NoneStateSingleton) {
            // Failures are passed to the global catcher instead of being thrown, so a missing view
            // never aborts the effect.
            try {
                val model = fragment.fragmentArgs
                val firstTimeSlide = model?.theme?.firstTimeSlide
                val reducerReceiver = FirstTimeSlideState(firstTimeSlide)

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
            // The first-time slide is hidden before the pager is built, so it never covers the
            // player.
            fragment.viewPagerHolder?.blazeStoriesFirstTimeSlide?.makeGone()

            // Keeps the screen awake while stories are showing.
            fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            try {
                fragment.viewPagerHolder?.blazeStoriesViewPager?.apply {
                    // Built once: a later end state keeps the pager's adapter and pages.
                    if (fragment.storiesAdapter != null) return@apply
                    val context = fragment.view?.context
                    context?.let { LayoutInflater.from(it) }
                        ?.run {
                            fragment.playerViewHolder = PlayerViewHolder(this)
                        }
                    fragment.storiesAdapter = StoryAdapter(
                        fragment,
                        fragment.fragmentArgs?.theme
                    )
                    adapter = fragment.storiesAdapter
                    // Keeps one page on each side of the current one built, so neighbouring
                    // stories are ready when swiped to.
                    offscreenPageLimit = 1
                    // Stories loaded before the pager was built are shown now; later lists come
                    // through the fragment's playlist collector.
                    StoryListCollector(fragment).emit(fragment.storiesViewModel.playlistsFlow.value)
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }

            // A player is prepared only when none is held yet, so running the end state again does
            // not create a second one.
            if (fragment.viewPagerHolder != null && fragment.storiesViewModel.playerHolder == null) {
                fragment.storiesViewModel.playerHolder = ExoPlayerFactory().createPlayer(PlayerConfig(isLooping = false))
                fragment.storiesViewModel.playerHolder?.let {
                    fragment.playerViewHolder?.setPlaybackListener(it)
                }
            }
            // The stories themselves were loaded by setPlaylistData; the pager shows them as
            // the view model's playlists flow hands them on.
        }
    }
}
