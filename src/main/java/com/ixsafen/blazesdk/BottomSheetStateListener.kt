/*
 * Turns the stories player's bottom-sheet state changes into playback control: dragging pauses and
 * flags the drag, expanding resumes, collapsing only clears the drag flag, and hiding exits the
 * player as a swipe-down.
 */
package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class BottomSheetStateListener(private val sheet: StoriesFragment) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // States not listed here, such as settling, are ignored and leave playback as it is.
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> {
                sheet.storiesViewModel.playbackState = DragState.DRAGGING_BOTTOM_SHEET
                sheet.storiesViewModel.playOrPause(play = false)
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                sheet.storiesViewModel.playbackState = DragState.IDLE
                sheet.storiesViewModel.playOrPause(play = true)
            }
            // Collapsing clears the drag flag but does not restart playback.
            BottomSheetBehavior.STATE_COLLAPSED -> {
                sheet.storiesViewModel.playbackState = DragState.IDLE
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                sheet.activity?.triggerHapticFeedback()
                sheet.exitStories(EventExitTrigger.SWIPE_DOWN)
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
