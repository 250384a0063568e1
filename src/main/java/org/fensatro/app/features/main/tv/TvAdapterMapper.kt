/*
 * Builds the adapter's row list from the view state: one video row per feed whose resource is not
 * an error, in the map's iteration order, then up to two content blocks chosen by tag and passed
 * to addOrIgnore at indexes 2 and 5.
 */
package org.fensatro.app.features.main.tv

import com.cysanix.network2.core.resource.isError
import org.fensatro.app.utils.addOrIgnore

class TvAdapterMapper(private val feedIdToFeedNameMap: Map<String, String>) {
    fun mapVideos(viewState: TvViewModel.ViewState): List<TvAdapter.Item> {

        val events = mutableListOf<TvAdapter.Item>()

        // A missing resource or null data gives no blocks.
        val pcb = viewState.pcb?.data ?: emptyList()

        val videoMap = viewState.videoMap
                .filterNot { it.value.isError }

        videoMap.forEach {
            events.add(
                    TvAdapter.Item.Video(
                            headerId = it.key,
                            headerTitle = feedIdToFeedNameMap[it.key] ?: "",
                            itemList = it.value
                    )
            )
        }

        pcb.find { it.tags.contains("prtv1") }
                ?.let {
                    events.addOrIgnore(2, TvAdapter.Item.PCB(it.contentBlock))
                }

        // Index 5 is applied after the prtv1 insertion, so it counts that block.
        pcb.find { it.tags.contains("prtv2") }
                ?.let {
                    events.addOrIgnore(5, TvAdapter.Item.PCB(it.contentBlock))
                }

        return events
    }
}
