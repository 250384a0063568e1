/*
 * Turns a possibly null resource of match items into adapter rows: any data present becomes one
 * Match row per item, even while loading. Without data, the result is three MatchLoading
 * placeholders when isNullOrLoading() is true, and an empty list otherwise.
 */
package org.fensatro.app.features.main.match.compact

import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.isNullOrLoading
import org.fensatro.app.features.main.match.compact.CompactMatchAdapter.Item
import org.fensatro.app.ui.items.MatchItem

object CompactMatchAdapterMapper {

    fun mapMatchItemList(itemList: Resource<List<MatchItem>>?): List<Item> {
        return itemList?.data?.map { item -> Item.Match(item) }
            ?: if (itemList.isNullOrLoading()) {
                listOf(Item.MatchLoading, Item.MatchLoading, Item.MatchLoading)
            } else {
                emptyList()
            }
    }
}
