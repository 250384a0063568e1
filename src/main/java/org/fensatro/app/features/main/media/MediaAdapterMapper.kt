/*
 * Turns network Resource values into MediaAdapter item lists, giving real cards when data exists
 * and two loading placeholders otherwise.
 */
package org.fensatro.app.features.main.media

import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.isNullOrLoading
import org.fensatro.app.ui.items.MediaItem
import org.fensatro.app.ui.items.VideoCarouselItem

object MediaAdapterMapper {

    /**
     * Any non-null data wins, even an empty list, which gives neither cards nor placeholders. For
     * example, three articles give three Article items, while a null resource falls to
     * isNullOrLoading and yields two ArticleLoading entries.
     */
    fun mapArticleItemList(
        itemList: Resource<List<MediaItem.ArticleItem>>?
    ): List<MediaAdapter.Item> {
        // Without data, show two placeholder cards while loading, otherwise nothing
        return itemList?.data?.map {
            MediaAdapter.Item.Article(it)
        } ?: if (itemList.isNullOrLoading()) {
            listOf(
                MediaAdapter.Item.ArticleLoading,
                MediaAdapter.Item.ArticleLoading
            )
        } else {
            emptyList()
        }
    }

    fun mapVideoItemList(
        carouselItem: Resource<VideoCarouselItem>?
    ): List<MediaAdapter.Item> {
        // A null videos list is treated like missing data and falls through to the placeholder
        // check.
        return carouselItem?.data?.videos?.map {
            MediaAdapter.Item.Video(it)
        } ?: if (carouselItem.isNullOrLoading()) {
            listOf(
                MediaAdapter.Item.VideoLoading,
                MediaAdapter.Item.VideoLoading
            )
        } else {
            emptyList()
        }
    }
}
