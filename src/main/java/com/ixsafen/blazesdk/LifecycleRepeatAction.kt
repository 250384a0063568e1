/*
 * Runs a story flow collector for the fragment each time it reaches CREATED, and cancels that
 * collection when the lifecycle drops below CREATED.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleRepeatAction(
        private val owner: StoriesFragment,
) : suspend () -> Unit {
        override suspend operator fun invoke() {
                owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        StoryFlowCollector(owner).collect()
                }
        }
}
