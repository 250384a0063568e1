/*
 * Opens onboarding screens in the onboarding fragment container with a fade, passing the
 * back-stack flags through to the shared AppCompatActivity navigation helper.
 */
package org.fensatro.app.features.onboarding

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.fensatro.app.R
import org.fensatro.app.utils.NavigationAnimation
import org.fensatro.app.utils.navigateToFragment

fun OnBoardingActivity.navigateToFragment(
    fragment: Fragment,
    clearBackStack: Boolean = false,
    addToBackStack: Boolean = true,
) {
    (this as AppCompatActivity).navigateToFragment(
        fragment,
        R.id.onBoardingFragmentContainerView,
        NavigationAnimation(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out),
        clearBackStack,
        addToBackStack,
    )
}
