/*
 * Releases the player of the activity's first fragment when that fragment is a BaseMomentFragment;
 * with no fragments, or another type, nothing happens.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.ui.StoriesActivity

internal class StoriesFirstFragmentNotifier(
    private val activity: StoriesActivity
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        (activity.supportFragmentManager.fragments.firstOrNull() as? BaseMomentFragment<*>)
            ?.releasePlayer()
    }
}
