/*
 * Models the two kinds of entries a videos list can hold: a content block, or a Blaze widget with
 * its header title and widget type. Being sealed lets when-expressions cover both cases without an
 * else branch.
 */
package org.fensatro.app.ui.items

import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.video.blaze.items.BlazeWidgetItem

sealed class VideosItem {

    data class PCB(
        val contentBlock: ContentBlock
    ): VideosItem()

    data class BlazeWidget(
        val blazeWidgetItem: BlazeWidgetItem,
        val headerTitle: Int,
        val blazeWidgetType: BlazeWidgetType
    ): VideosItem() {
        /**
         * Forwards its arguments unchanged, so titleRes becomes headerTitle.
         */
        companion object {
            // The form VideosItemMapper.map builds, with the header's string as titleRes.
            operator fun invoke(blazeWidgetItem: BlazeWidgetItem, titleRes: Int, blazeWidgetType: BlazeWidgetType) =
                BlazeWidget(blazeWidgetItem, titleRes, blazeWidgetType)
        }
    }

}
