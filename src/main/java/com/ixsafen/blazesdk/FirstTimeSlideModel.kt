package com.ixsafen.blazesdk

/** A line of the first-time slide's list, as its adapter names it. */
internal typealias FirstTimeSlideModel = FirstTimeSlideItem

/** Icons of the stories gestures, in the order the slide lists them (swipe left, swipe right, tap left, tap right). */
private val instructionIcons = intArrayOf(
    R.drawable.blaze_drawable_ic_story_swipe_left,
    R.drawable.blaze_drawable_ic_story_swipe_right,
    R.drawable.blaze_drawable_ic_story_tap_left,
    R.drawable.blaze_drawable_ic_story_tap_right,
)

/** The line's icon: [FirstTimeSlideItem.icon] holds the instruction's position. */
internal val FirstTimeSlideItem.backgroundRes: Int
    get() = instructionIcons[icon.coerceIn(0, instructionIcons.lastIndex)]
