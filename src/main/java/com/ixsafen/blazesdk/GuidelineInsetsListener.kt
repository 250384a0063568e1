/*
 * Moves the top and bottom guidelines to match the incoming insets, so content stays clear of the
 * system bars.
 */
package com.ixsafen.blazesdk

import androidx.core.graphics.Insets

internal class GuidelineInsetsListener(
    private val fragment: MomentsFragment
) : Function1<Insets, Unit> {
    override operator fun invoke(insets: Insets) {
        // The binding is null once the fragment's view is gone, so late insets are ignored.
        this.fragment.binding?.let { binding ->
            binding.topView.setGuidelineBegin(insets.top)
            binding.bottomView.setGuidelineEnd(insets.bottom)
        }
    }
}
