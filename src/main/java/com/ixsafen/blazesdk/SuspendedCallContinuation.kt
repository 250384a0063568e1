package com.ixsafen.blazesdk

/**
 * Suspend call point for [StoryAdapter.resetPreviewImage].
 */
private suspend fun StoryAdapter.resetFirstPreviewImage() {
    // Always resets index 0, the first item's preview image.
    this.resetPreviewImage(0)
}
