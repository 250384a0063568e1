package com.ixsafen.blazesdk

import androidx.core.graphics.Insets

internal class GuidelineInsetsListener(
    private val fragment: MomentsFragment
) : Function1<Insets, Unit> {
    override operator fun invoke(insets: Insets) {
        // Does nothing while the binding is null; guidelines follow the top and bottom insets.
        this.fragment.binding?.let { binding ->
            binding.topGuideline.setGuidelineBegin(insets.top)
            binding.bottomGuideline.setGuidelineEnd(insets.bottom)
        }
    }
}
