package com.ixsafen.blazesdk

fun StoriesFragment.BottomSheetDraggableUpdater(value: Boolean?) {
    // A null value or a missing sheet behavior leaves draggability unchanged.
    value?.let { bottomSheetBehavior?.isDraggable = value }
}
