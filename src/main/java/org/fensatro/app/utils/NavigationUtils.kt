/*
 * Swaps fragments in one container and shows dialogs. switchFragment first checks whether a switch
 * is needed. In one transaction it then applies optional animations and replaces the container's
 * fragment. It can also add a back-stack entry, and it marks the new fragment as the primary
 * navigation fragment before committing. Pops are queued on the manager, apart from the
 * transaction.
 */
package org.fensatro.app.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

fun FragmentManager.switchFragment(containerViewId: Int,
                                   fragment: Fragment,
                                   tag: String?,
                                   clearBackstack: Boolean,
                                   addToBackstack: Boolean,
                                   shouldPopBackStack: Boolean,
                                   transitionAnimation: TransitionAnimation?
) {
    // clearBackstack is passed as rootView.
    if (shouldSwitchFragment(this, clearBackstack, fragment)) {

        val transaction = this.beginTransaction()

        if (shouldPopBackStack) {
            popBackStack()
        }

        //add transition
        transaction.applyAnimations(transitionAnimation)

        //add fragment
        transaction.replace(containerViewId, fragment, tag)

        if (clearBackstack) {
            clearBackStack()
        }

        // The entry is named by the fragment's class name, not by tag.
        if (addToBackstack) {
            transaction.addToBackStack(fragment.javaClass.name)
        }

        transaction.setPrimaryNavigationFragment(fragment)
        transaction.commit()
    }
}

private fun FragmentTransaction.applyAnimations(transitionAnimation: TransitionAnimation?) {
    transitionAnimation?.let {
        // Pop animations are set only when both are non-null; otherwise only enter and exit are
        // set.
        if (it.popEnter != null && it.popExit != null) {
            setCustomAnimations(it.enter, it.exit, it.popEnter!!, it.popExit!!)
        } else {
            setCustomAnimations(it.enter, it.exit)
        }
    }
}

fun FragmentManager.clearBackStack() {
    // Pops count−1 times, so with 3 entries it pops twice; an IllegalStateException is ignored and
    // the loop continues.
    for (i in 1 until backStackEntryCount) {
        try {
            popBackStack()
        } catch (e: IllegalStateException) {
        }
    }
}

/**
 * Blocks the switch if the fragment is already added, or if rootView is true and the primary
 * fragment has the same class.
 */
private fun shouldSwitchFragment(fragmentManager: FragmentManager, rootView: Boolean, fragment: Fragment) =
        fragmentManager.primaryNavigationFragment?.takeIf { rootView && it::class.java == fragment::class.java } == null && fragment.isAdded.not()

/**
 * The tag is the fragment's canonical class name.
 */
fun FragmentManager.showDialogFragment(fragment: DialogFragment) = fragment.show(this, fragment.javaClass.canonicalName)
