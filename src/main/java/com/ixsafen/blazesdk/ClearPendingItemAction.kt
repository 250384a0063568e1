/*
 * Tracks a page change for its position, then clears the owner's pending action.
 */
package com.ixsafen.blazesdk

private class ClearPendingItemAction(private val owner: PagerPageChangeCallback, private val position: Int): (() -> Unit) {
    override fun invoke() {
        owner.trackPageChange(position)
        owner.pendingItemAction = null
    }
}
