/*
 * Extension helpers that show fragments in MainActivity's fragmentContainerView with fade
 * animations in all four slots, or show bottom sheets tagged by class name.
 */
package org.fensatro.app.features.main

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.fensatro.app.R
import org.fensatro.app.utils.NavigationAnimation
import org.fensatro.app.utils.navigateToFragment

fun MainActivity.navigateToFragment(
    fragment: Fragment,
    clearBackStack: Boolean = false,
    addToBackStack: Boolean = true
) = (this as AppCompatActivity).navigateToFragment(
    fragment,
    R.id.fragmentContainerView,
    NavigationAnimation(
        R.anim.fade_in,
        R.anim.fade_out,
        R.anim.fade_in,
        R.anim.fade_out
    ),
    clearBackStack,
    addToBackStack
)

fun MainActivity.navigateToBottomSheet(fragment: BottomSheetDialogFragment) =
    fragment.show(supportFragmentManager, fragment::class.java.canonicalName)
