/*
 * Stores a story page item's position on its story, then asks the repository to persist the
 * story's page.
 */
package com.ixsafen.blazesdk

internal class StoryIndexUpdater(
    private val item: BlazePlayableItem,
    private val indexUpdater: StoryPlayerViewModel
) {
    /**
     * Items that are not story pages are ignored. indexOf yields -1 when the page is missing from
     * pages, and that -1 is stored.
     */
    suspend fun update() {
        (item.type as? StoryPageItem)?.let { storyPageItem ->
            val nextIndex = storyPageItem.story.pages.indexOf(storyPageItem.page)
            storyPageItem.story.pageIndex = nextIndex
            indexUpdater.storiesRepository.updateStoryPage(
                storyPageItem.story,
                storyPageItem.page.id,
                false
            )
        }
    }
}
