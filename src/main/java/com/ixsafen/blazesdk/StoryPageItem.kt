/*
 * Pairs a story with one of its pages as a playable item. currentStoryPage simply returns page.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.models.ui.StoryItem

import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel

internal data class StoryPageItem(
    val story: StoryModel,
    val page: StoryItem
) : PlayableItemType() {
    val currentStoryPage: StoryItem get() = page

    override fun toString(): String = "StoryPage(story=$story, page=$page)"
}
