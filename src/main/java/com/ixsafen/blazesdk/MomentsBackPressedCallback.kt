package com.ixsafen.blazesdk

import androidx.activity.OnBackPressedCallback
import com.ixsafen.blazesdk.features.moments.ui.MomentsActivity

/** Hands the moments activity's back presses to its player fragment. */
internal class MomentsBackPressedCallback(private val activity: MomentsActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        (activity.supportFragmentManager.fragments.firstOrNull() as? BaseMomentFragment<*>)?.onBackPressed()
    }
}
