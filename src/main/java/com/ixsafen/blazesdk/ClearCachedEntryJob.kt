package com.ixsafen.blazesdk

/**
 * Removes only the entry keyed by this view model's entryId.
 */
internal suspend fun WidgetViewModel.clearCachedEntry() {
    entryCache.clearEntry(entryId)
}
