/*
 * Maps a first-time slide instruction to a slide item, copying header and description and storing
 * the given index in the icon field.
 */
@file:JvmName("SlideInstructionMapper")

package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlideInstruction

internal fun PlayerFirstTimeSlideInstruction.toSlideItem(index: Int): FirstTimeSlideItem = FirstTimeSlideItem(
    header = header,
    description = description,
    icon = index,
)
