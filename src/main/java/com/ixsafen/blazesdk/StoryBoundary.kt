package com.ixsafen.blazesdk

/**
 * Calculates the index where the story playlist should start
 * - if the playlist is read and the last playing index is 0, returns 0
 * - otherwise returns the last index whose item isn't read while the previous item is read
 * - if that is the entire list `isRead == true` returns 0
 * - if that is the entire list `isRead == false` returns 0
 */
internal fun BlazePlaylist.findBoundaryIndex(): Int {
    if (this.isRead && this.getLastPlayingIndex() == 0) {
        return 0
    }

    // Start from the end of the list
    for (i in playables.size - 1 downTo 0) {
        // At i = 0 the previous item is null, so index 0 never matches. For example, read, unread,
        // read, unread gives 3.
        val currentItem = playables.getOrNull(i)
        val previousItem = playables.getOrNull(i - 1)

        // Check if the current item is not read and the previous item is read
        if (currentItem?.isRead == false && previousItem?.isRead == true) {
            return i
        }
    }

    return 0
}
