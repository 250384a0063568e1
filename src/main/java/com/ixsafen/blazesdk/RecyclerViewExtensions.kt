package com.ixsafen.blazesdk

import androidx.recyclerview.widget.RecyclerView

/**
 * Turns off nested scrolling and over-scroll; any error is reported to the global throwable catcher.
 */
internal fun RecyclerView.disableScrollEffects() {
    try {
        isNestedScrollingEnabled = false
        overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    } catch (e: Throwable) {
        BlazeSDK.globalThrowableCatcher.invoke(e, null)
    }
}
