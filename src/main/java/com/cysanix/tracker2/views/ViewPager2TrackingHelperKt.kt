/*
 * Creates a ViewPager2TrackingHelper bound to the fragment's or activity's lifecycle.
 */
package com.cysanix.tracker2.views

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

fun Fragment.viewPager2TrackingHelper() = ViewPager2TrackingHelper(lifecycle)

fun ComponentActivity.viewPager2TrackingHelper() = ViewPager2TrackingHelper(lifecycle)
