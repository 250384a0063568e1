/*
 * Forwards each swipe direction it receives to the navigate call of the fragment's stories view
 * model.
 */
package com.ixsafen.blazesdk

internal class PlayableNavigationHandler(
    private val playerController: StoriesFragment,
) : Function1<SwipeDirection, Unit> {
    override fun invoke(playableNavigation: SwipeDirection) {
        playerController.storiesViewModel.navigate(playableNavigation)
    }
}
