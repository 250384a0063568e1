package com.ixsafen.blazesdk

import androidx.activity.OnBackPressedCallback
import com.ixsafen.blazesdk.features.stories.ui.StoriesActivity

internal class StoriesBackPressedCallback(private val activity: StoriesActivity) :
    OnBackPressedCallback(true) {
    /**
     * Only the first fragment gets the back press, and only if it is a StoryV2Fragment.
     */
    override fun handleOnBackPressed() {
        (activity.supportFragmentManager.fragments.firstOrNull() as? StoryV2Fragment)?.onBackPressed()
    }
}

/** The stories screen, under the name the back press looks for. */
internal typealias StoryV2Fragment = StoriesFragment
