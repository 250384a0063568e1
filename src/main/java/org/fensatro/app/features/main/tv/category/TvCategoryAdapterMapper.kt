/*
 * Builds the adapter's item list from loaded videos and content blocks, or from loading
 * placeholders when no video data exists yet.
 */
package org.fensatro.app.features.main.tv.category

import com.cysanix.network2.core.resource.Resource
import org.fensatro.app.ui.items.ContentBlockItem
import org.fensatro.app.ui.items.VideoContent
import org.fensatro.app.utils.addOrIgnore

object TvCategoryAdapterMapper {
    fun mapVideos(
        videoContent: Resource<VideoContent>?,
        pcbList: Resource<List<ContentBlockItem>>?,
        showLoadMoreIndicator: Boolean,
        isLoading: Boolean,
    ): List<TvCategoryAdapter.Item> {
        val items: MutableList<TvCategoryAdapter.Item> = mutableListOf()

        val content = videoContent?.data
        // When video data exists, isLoading is ignored; when it does not, showLoadMoreIndicator is
        // ignored, and with isLoading false the result is an empty list.
        if (content != null) {
            content.videoList.forEach { video ->
                items.add(TvCategoryAdapter.Item.Video(video))
            }

            // Only the first block tagged prtv1 is used, passed to addOrIgnore with index 3; the
            // prtv2 lookup runs after it, so index 7 applies to a list that may already hold this
            // block.
            pcbList?.data
                ?.firstOrNull {
                    it.tags.contains("prtv1")
                }
                ?.let { items.addOrIgnore(3, TvCategoryAdapter.Item.PCB(it.contentBlock)) }

            pcbList?.data
                ?.firstOrNull {
                    it.tags.contains("prtv2")
                }
                ?.let { items.addOrIgnore(7, TvCategoryAdapter.Item.PCB(it.contentBlock)) }

            if (showLoadMoreIndicator) items.add(TvCategoryAdapter.Item.LoadingMoreIndicator)
        } else if (isLoading) {
            // Six identical placeholder items fill the list while loading; as one object they
            // share a single id.
            items.addAll(
                listOf(
                    TvCategoryAdapter.Item.VideoLoading,
                    TvCategoryAdapter.Item.VideoLoading,
                    TvCategoryAdapter.Item.VideoLoading,
                    TvCategoryAdapter.Item.VideoLoading,
                    TvCategoryAdapter.Item.VideoLoading,
                    TvCategoryAdapter.Item.VideoLoading,
                ),
            )
        }

        return items
    }
}
