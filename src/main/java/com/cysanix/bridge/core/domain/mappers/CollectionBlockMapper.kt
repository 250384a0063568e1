/*
 * Flattens a nested collection into one list of header and content blocks, and each block carries
 * a level. map adds a header for the collection, a sub-header for each child section, and then
 * each grandchild wrapped as content at the section level. Grandchildren that are collections
 * recurse two levels deeper while the current depth is below MAX_DEPTH. Content comes from
 * ArticleMapper.mapBlock, so it passes the same component filter as article blocks.
 */
package com.cysanix.bridge.core.domain.mappers

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.CollectionContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.CollectionHeaderBlock
import java.util.UUID

object CollectionBlockMapper {

    /**
     * Recursion runs at depths 0, 2 and 4. At depth 4 the check depth < MAX_DEPTH fails, so levels
     * reach 5 at most and deeper collections are not expanded.
     */
    private const val MAX_DEPTH = 3

    fun map(block: BridgeContentBlock, clientId: String, depth: Int = 0): List<ContentBlock> =
        mutableListOf<ContentBlock>().apply {
            val collectionHeader = mapCollectionHeaderBlock(block.title, depth, clientId)
            add(collectionHeader)

            block.children.map { childBlock ->
                val subDepth = depth + 1
                val subHeader = mapCollectionHeaderBlock(childBlock.title, subDepth, clientId)
                add(subHeader)

                childBlock.children.map { subChild ->
                    if (subChild.contentType == BridgeContentType.COLLECTION && depth < MAX_DEPTH) {
                        // A nested collection's blocks are inserted ahead of the grandchild's own
                        // wrapped entry.
                        val subCollection = map(subChild, clientId, depth + 2)
                        addAll(subCollection)
                    }
                    // For a nested collection, mapBlock maps it again from depth 0. Its first
                    // block is its header when components accept headers, and the check below
                    // skips that header. Past MAX_DEPTH, such a collection therefore adds nothing.
                    ArticleMapper.mapBlock(subChild, clientId).firstOrNull()?.let {
                        val collection = mapCollectionContentBlock(it, clientId, subDepth)
                        // Nested collection headers are not wrapped as content
                        if (collection?.content !is CollectionHeaderBlock) {
                            add(collection)
                        }
                    }
                }
            }
        }

    /**
     * Each header gets a fresh random UUID, so header ids differ every time the same article is
     * mapped.
     */
    internal fun mapCollectionHeaderBlock(title: String?, depth: Int, clientId: String): CollectionHeaderBlock {
        return CollectionHeaderBlock(
            id = UUID.randomUUID().toString(),
            clientId = clientId,
            level = depth,
            title = title
        )
    }

    internal fun mapCollectionContentBlock(block: ContentBlock, clientId: String, depth: Int): CollectionContentBlock {
        return CollectionContentBlock(
            id = block.id,
            clientId = clientId,
            level = depth,
            content = block
        )
    }
}
