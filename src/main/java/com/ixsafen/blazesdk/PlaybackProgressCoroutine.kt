/*
 * Fakes playback progress for an image item by ticking a shared elapsed counter and publishing
 * position and duration. At the end it posts a swipe to the next item.
 */
package com.ixsafen.blazesdk

import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong
import kotlinx.coroutines.delay

internal suspend fun runPlaybackProgress(
    item: ImageItem,
    elapsed: Ref.LongRef,
    vm: PlayerViewModel
) {
    val durationMs = item.duration.roundToLong()
    // A stored elapsed time already past the duration skips the ticks. For example, 5010 ms on a
    // 5000 ms item goes straight to the next item.
    if (!(elapsed.element <= item.duration)) {
        vm.positionAndDuration.value = Pair(vm.getDuration(), vm.getDuration())
        vm.playerEvents.postValue(SwipeDirection.NEXT)
    } else {
        // Advance the elapsed time in 10 ms steps until it passes the item's duration
        while (true) {
            delay(10L)
            // The count lives in the shared Ref, so the caller still holds the reached time if
            // this coroutine is cancelled.
            elapsed.element += 10L
            vm.positionAndDuration.value = Pair(elapsed.element, durationMs)
            // For a 5000 ms item starting at 0, the loop exits at 5010 ms, after 501 ticks,
            // because 5000 itself still passes the check.
            if (!(elapsed.element <= item.duration)) {
                break
            }
        }
        // The final position uses the view model's duration, not the last tick value.
        vm.positionAndDuration.value = Pair(vm.getDuration(), vm.getDuration())
        vm.playerEvents.postValue(SwipeDirection.NEXT)
    }
}
