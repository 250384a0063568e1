/*
 * Adds fragment navigation helpers to an activity's support fragment manager. The primary
 * navigation fragment counts as the current one: navigateToFragment sets it on each replace, and
 * safeNavigateToFragment reads it to choose between navigating and passing the event to the
 * fragment already shown. Back stack entries are named by fragment class name.
 */
package org.fensatro.app.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import org.fensatro.app.features.base.BaseFragment
import timber.log.Timber

fun AppCompatActivity.currentFragment(): Fragment? {
    return supportFragmentManager.primaryNavigationFragment
}

fun AppCompatActivity.safeNavigateToFragment(
    event: NavigationEvent,
    navigateBlock: () -> Unit
) {
    with(currentFragment()) {
        when {
            this == null -> navigateBlock()
            // If the shown fragment already has the target class, no transaction runs. The event
            // goes to handleNavigationEvent only when that fragment is a BaseFragment; otherwise
            // nothing happens.
            this::class == event.fragmentKClass -> {
                (this as? BaseFragment)?.handleNavigationEvent(
                    event
                )
            }
            else -> navigateBlock()
        }
    }
}

fun AppCompatActivity.navigateToFragment(
    fragment: Fragment,
    container: Int,
    animation: NavigationAnimation,
    clearBackStack: Boolean,
    addToBackStack: Boolean
) {
    supportFragmentManager.run {
        beginTransaction()
            .setCustomAnimations(
                animation.enter,
                animation.exit,
                animation.popEnter,
                animation.popExit
            )
            .replace(container, fragment)
            .apply {
                val tag = fragment.javaClass.name

                // The clearing pops are requested while the transaction is still being built,
                // before commit, so the older entries are queued to leave ahead of this replace.
                if (clearBackStack) {
                    this@navigateToFragment.clearBackStack()
                }
                if (addToBackStack) {
                    safeAddToBackStack(this@apply, tag, supportFragmentManager)
                }
            }
            .setPrimaryNavigationFragment(fragment)
            .commit()
    }
}

fun AppCompatActivity.popBackstack() {
    supportFragmentManager.popBackStack()
}

fun AppCompatActivity.removeFragment(fragment: Fragment) {
    this.supportFragmentManager.beginTransaction().remove(fragment).commit()
}

private fun safeAddToBackStack(
    transaction: FragmentTransaction,
    tag: String,
    fragmentManager: FragmentManager
) {
    // Removes the entry with this class-name tag along with every entry above it, so adding the
    // same class again does not stack duplicates.
    fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    fragmentManager.popBackStack(tag, 0)

    transaction.addToBackStack(tag)
}

fun AppCompatActivity.clearBackStack() {
    // The count is read once, and popBackStack() is asynchronous, so the loop queues exactly one
    // pop for each current entry.
    val count = supportFragmentManager.backStackEntryCount
    // Popping may fail with IllegalStateException; log it and keep going.
    for (i in 0 until count) {
        try {
            supportFragmentManager.popBackStack()
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }
}
