/*
 * Plain parcelable layout values: margins and paddings in dp with every side defaulting to 0,
 * horizontal and vertical placement enums that BlazeObjectPositioning pairs, and a shape choice.
 */
package com.ixsafen.blazesdk.core.base_classes.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Margins in dp. */
@Parcelize
data class Margins(
    var topDP: Int = 0,
    var bottomDP: Int = 0,
    var leftDP: Int = 0,
    var rightDP: Int = 0,
) : Parcelable

/** Paddings in dp. */
@Parcelize
data class Padding(
    var top: Int = 0,
    var bottom: Int = 0,
    var start: Int = 0,
    var end: Int = 0,
) : Parcelable

/**
 * Seven horizontal placements; BlazeObjectPositioning pairs one with a vertical placement.
 */
enum class BlazeObjectXPosition { START_TO_START, START_TO_END, CENTER_X, CENTER_TO_START, CENTER_TO_END, END_TO_START, END_TO_END }

enum class BlazeObjectYPosition { TOP_TO_TOP, TOP_TO_BOTTOM, CENTER_Y, CENTER_TO_TOP, CENTER_TO_BOTTOM, BOTTOM_TO_TOP, BOTTOM_TO_BOTTOM }

/** Where an object sits against its anchor. */
@Parcelize
data class BlazeObjectPositioning(
    var xPosition: BlazeObjectXPosition,
    var yPosition: BlazeObjectYPosition,
) : Parcelable

enum class BlazeShapes { CIRCLE, RECTANGLE }
