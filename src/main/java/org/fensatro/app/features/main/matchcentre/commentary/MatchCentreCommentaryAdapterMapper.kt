/*
 * Turns commentary entries and an optional content block into adapter items, keeping the entries'
 * order and putting the block first when one is given.
 */
package org.fensatro.app.features.main.matchcentre.commentary

import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.opta.rugbyunion.core.domain.CommentaryEntry
import org.fensatro.app.ui.items.CommentaryItem

object MatchCentreCommentaryAdapterMapper {

    fun mapCommentary(
        pcb: ContentBlock?,
        commentaryList: List<CommentaryEntry>
    ): List<MatchCentreCommentaryAdapter.Item> {
        val list = mutableListOf<MatchCentreCommentaryAdapter.Item>()

        commentaryList.forEach { entry ->
            list.add(MatchCentreCommentaryAdapter.Item.Commentary(CommentaryItem(entry.title, entry.time, entry.comment)))
        }

        if (pcb != null)
            // Inserting at 0 shifts every commentary row down by one; with no entries and a block
            // the result is a single PCB item, and with neither it is empty.
            list.add(0, MatchCentreCommentaryAdapter.Item.PCB(pcb))

        return list
    }
}
