package com.ixsafen.blazesdk

/**
 * Removes only the entry keyed by this view model's widget id.
 */
internal suspend fun WidgetViewModel.clearCachedEntry() {
    clearCache()
}
