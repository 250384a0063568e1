/*
 * Converts a nullable video resource into adapter rows: loaded videos become Video rows, a loading
 * resource without data becomes six VideoLoading placeholders, and anything else becomes an empty
 * list.
 */
package org.fensatro.app.features.main.matchcentre.related.matchcentrevideos

import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.isLoading
import org.fensatro.app.features.main.media.ExtendedMediaAdapter
import org.fensatro.app.ui.items.MediaItem

object MatchCentreVideosAdapterMapper {

    fun mapVideoItemList(itemList: Resource<List<MediaItem.VideoItem>>?): List<ExtendedMediaAdapter.Item> =
        (itemList?.data?.map { ExtendedMediaAdapter.Item.Video(it) } ?: if (itemList.isLoading) {
            listOf(
                ExtendedMediaAdapter.Item.VideoLoading,
                ExtendedMediaAdapter.Item.VideoLoading,
                ExtendedMediaAdapter.Item.VideoLoading,
                ExtendedMediaAdapter.Item.VideoLoading,
                ExtendedMediaAdapter.Item.VideoLoading,
                ExtendedMediaAdapter.Item.VideoLoading
            )
        } else emptyList())
}
