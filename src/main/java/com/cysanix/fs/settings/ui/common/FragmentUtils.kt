/*
 * Helpers that place a fragment into a container view with a single replace transaction, reusing
 * the fragment already registered under the given tag so createNewFragment runs only when none is
 * found.
 */
package com.cysanix.fs.settings.ui.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

const val NAVIGATION_DATA_KEY = "NAVIGATION_DATA_KEY"
const val NAVIGATION_REQUEST_KEY = "NAVIGATION_REQUEST_KEY"

fun showFragment(
        fragmentManager: FragmentManager,
        containerViewId: Int,
        tag: String,
        allowStateLoss: Boolean = false,
        createNewFragment: () -> Fragment
) {
    // Re-use the fragment if it's still there, otherwise create it.
    val transaction = fragmentManager.beginTransaction()
            .replace(
                    containerViewId,
                    fragmentManager.findFragmentByTag(tag) ?: createNewFragment(),
                    tag
            )

    // commitAllowingStateLoss still commits after the host has saved its state, where plain commit
    // throws, but the change can be lost if that saved state is restored.
    if (allowStateLoss)
        transaction.commitAllowingStateLoss()
    else
        transaction.commit()
}

/**
 * JvmName gives the extension its own JVM name, because otherwise it would compile to the same
 * static signature as the top-level function above.
 */
@JvmName("showFragmentOf")
fun FragmentManager.showFragment(containerViewId: Int, tag: String, allowStateLoss: Boolean = false, createNewFragment: () -> Fragment) =
        showFragment(this, containerViewId, tag, allowStateLoss, createNewFragment)
