/*
 * Maps a playable item to its content: the moment or story it carries, or null for ads,
 * placeholders and any other type.
 */
package com.ixsafen.blazesdk

internal fun BlazePlayableItem.toContent(): BlazeMarkerInterface? {
    val blazePlayableItemType = this.type
    return when (blazePlayableItemType) {
        is MomentItem -> blazePlayableItemType.moment
        is StoryPageItem -> blazePlayableItemType.story
        is CustomNativeAdItem -> null
        is Placeholder -> null
        else -> null
    }
}
