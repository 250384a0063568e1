/*
 * Wraps an optional first-time slide in a Parcelable data class so it can travel through Android
 * parcels.
 */
package com.ixsafen.blazesdk

import android.os.Parcelable
import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlide
import kotlinx.parcelize.Parcelize

@Parcelize
data class FirstTimeSlideState(
    val slide: PlayerFirstTimeSlide?
) : Parcelable {
    override fun toString(): String = "FirstTimeSlideFragmentArgs(theme=$slide)"
}
