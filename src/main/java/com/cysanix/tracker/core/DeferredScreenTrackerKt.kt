/*
 * Shortcuts for creating a DeferredScreenTracker; the fragment form uses the fragment's own
 * lifecycle and its host activity, which may be null.
 */
package com.cysanix.tracker.core

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

fun Activity.deferredScreenTracker(lifecycle: Lifecycle): DeferredScreenTracker {
    return DeferredScreenTracker(lifecycle, this)
}

fun Fragment.deferredScreenTracker(): DeferredScreenTracker {
    return DeferredScreenTracker(lifecycle, this.activity)
}
