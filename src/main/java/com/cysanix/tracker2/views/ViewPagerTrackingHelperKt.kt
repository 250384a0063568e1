/*
 * Creates a ViewPagerTrackingHelper bound to the fragment's or activity's lifecycle.
 */
package com.cysanix.tracker2.views

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

fun Fragment.viewPagerTrackingHelper() = ViewPagerTrackingHelper(lifecycle)

fun ComponentActivity.viewPagerTrackingHelper() = ViewPagerTrackingHelper(lifecycle)
