/*
 * Adds an over-scroll effect to a RecyclerView that runs performAction once the drag passes
 * overScrollOffset. One animator is picked by orientation, and its updateListener gets every touch
 * event. In PASS mode the action fires during the drag. In RELEASE mode it fires when the touch
 * ends. A shared didTrigger flag stops it firing more than once per gesture.
 */
package com.ixsafen.blazesdk

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Sets up over-scroll behavior on the recycler view.
 */
fun RecyclerView.setUpOverScroll(
    orientation: OverScrollOrientation,
    overScrollOffset: Int = 1,
    overScrollTriggerType: SwipeTrigger,
    adPlaybackListener: AdPlaybackListener? = null
) {
    // Captured by both lambdas and kept across gestures. Only ACTION_UP clears it, so after a
    // CANCEL the flag stays set until the next UP.
    var didTrigger = false

    // Both branches get the same tuning: touch ratio 3, decay 1, sensitivity -2.
    val animator = when (orientation) {
        OverScrollOrientation.Horizontal -> RecyclerTranslationAnimator(
            recyclerViewWrapper = RecyclerViewWrapper(this),
            maxTouchRatio = 3F,
            scrollDecay = 1f,
            swipeSensitivity = -2f,
        )

        OverScrollOrientation.Vertical -> TranslationXAnimator(
            recyclerViewWrapper = RecyclerViewWrapper(this),
            maxTouchRatio = 3F,
            scrollDecay = 1f,
            swipeSensitivity = -2f,
        )
    }

    animator.updateListener = { currentAnimator, event ->
        val onCancel = { cancelledAnimator: OverScrollAnimator ->
            cancelledAnimator.onActionEndUp().run {
                if (overScrollTriggerType == SwipeTrigger.RELEASE) {
                    val offset =
                        if (orientation == OverScrollOrientation.Vertical) scrollY else scrollX

                    val boundedOverScroll = overScrollOffset

                    // Fires when the offset's size reaches the threshold. For example, a scroll of
                    // -2 with the default 1 passes, because abs(-2) = 2 >= 1.
                    if ((abs(offset) >= boundedOverScroll) && !didTrigger) {
                        performAction(adPlaybackListener)
                        didTrigger = true
                    }
                }
            }
        }

        val onAction = { activeAnimator: OverScrollAnimator, delta: Float ->
            activeAnimator.onActionDown()
            val offset = when (orientation) {
                OverScrollOrientation.Vertical -> scrollY
                OverScrollOrientation.Horizontal -> scrollX
            }

            val boundedOverScroll = overScrollOffset
            if (overScrollTriggerType == SwipeTrigger.PASS) {
                // PASS mode fires once the offset reaches overScrollOffset in either direction,
                // e.g. offset -3 with the default 1.
                if ((
                    offset <= (boundedOverScroll * -1) ||
                        boundedOverScroll <= offset
                    ) &&
                    !didTrigger
                ) {
                    performAction(adPlaybackListener)
                    didTrigger = true
                }
            }
        }

        when (event?.action) {
            MotionEvent.ACTION_CANCEL -> {
                onCancel(currentAnimator)
            }

            MotionEvent.ACTION_UP -> {
                // didTrigger is cleared before onCancel runs. A RELEASE gesture can therefore fire
                // on this UP even if PASS logic or an earlier gesture set the flag.
                didTrigger = false
                onCancel.invoke(currentAnimator)
            }

            MotionEvent.ACTION_DOWN -> {
                // On ACTION_DOWN the animator gets onAction to call as it tracks the touch. Every
                // other event runs onAction at once with a delta of 0, and that delta is not used.
                currentAnimator.onTouch(event, onAction)
            }

            else -> onAction(currentAnimator, 0f)
        }
    }
}
