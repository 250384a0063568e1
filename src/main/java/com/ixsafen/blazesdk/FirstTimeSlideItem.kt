/*
 * Holds one first-time slide entry: header and description texts plus an icon value, with a custom
 * toString.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlideText

data class FirstTimeSlideItem(
    val header: PlayerFirstTimeSlideText,
    val description: PlayerFirstTimeSlideText,
    val icon: Int,
) {
    override fun toString(): String =
        "PlayerFirstTimeSlideItem(header=$header, description=$description, icon=$icon)"
}
