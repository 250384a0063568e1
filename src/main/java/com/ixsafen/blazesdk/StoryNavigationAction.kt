/*
 * A deferred step that moves the navigator to a stored story position with its trigger and exit
 * trigger, and then clears the navigator's pending action.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.analytics.enums.EventNavigationDirection

internal class StoryNavigationAction(
    private val navigator: StoryPageChangeCallback,
    private val position: Int,
    private val trigger: EventNavigationDirection,
) : () -> Unit {
    override fun invoke() {
        navigator.navigateToStory(position, trigger, navigator.exitTrigger)
        navigator.pendingAction = null
    }
}
