/*
 * Sets whether the bottom sheet is draggable; a null value or a missing behavior leaves it
 * unchanged.
 */
package com.ixsafen.blazesdk

internal fun StoriesFragment.BottomSheetDraggableUpdater(value: Boolean?) {
    value?.let { bottomSheetBehavior?.isDraggable = value }
}
