/*
 * Holds an article's content blocks and its metadata. Title, image and source fields are worked
 * out on each read by calling getHeroBlock on the current blocks. Because of that, the two
 * replaceBlock methods change what these fields return, since they assign a new list to blocks.
 */
package com.cysanix.bridge.core.domain.models

import java.time.LocalDateTime

data class Article(
    val articleId: String,
    val clientId: String,
    var blocks: List<ContentBlock> = emptyList(),

    val publishDate: LocalDateTime?,
    val readTimeMinutes: Int?,

    val tags: List<String>,
    val linkedIds: List<LinkedId>,
    val slug: String? = null,

    val displayCategory: Category?,

    val categories: List<Category>,
    val sponsors: List<Sponsor>,

    val pinned: Boolean = false,
    val blocked: Boolean = false,
    val loginRequired: Boolean = false
) {
    val title: String?
        get() = getHeroBlock(blocks)?.title

    /**
     * A video thumbnail wins over the image URL; the image URL is used only when the thumbnail is
     * null.
     */
    val imageUrl: String?
        get() = getHeroBlock(blocks)?.videoThumbnail ?: getHeroBlock(blocks)?.imageUrl

    /**
     * True only when there is exactly one block and its hero block has both a non-empty
     * sourceSystem and a non-empty sourceSystemId.
     */
    val containsSingleVideoBlock: Boolean
        get() = blocks.size == 1 && getHeroBlock(blocks)?.sourceSystem.isNullOrEmpty().not() && getHeroBlock(blocks)?.sourceSystemId.isNullOrEmpty().not()

    val sourceSystem: String?
        get() = getHeroBlock(blocks)?.sourceSystem

    val sourceSystemId: String?
        get() = getHeroBlock(blocks)?.sourceSystemId

    /**
     * Replaces one block with all blocks of another article, in place. For example, replacing b in
     * [a, b, c] with an article holding [x, y] gives [a, x, y, c]. A null article just removes b.
     */
    fun replaceBlock(
        oldContentBlockId: String,
        newContentBlock: Article?
    ) {
        // The id must exist in blocks; otherwise indexOfFirst gives -1 and removeAt throws.
        blocks.indexOfFirst { contentBlock ->
            contentBlock.id == oldContentBlockId
        }.let { blockIndex ->
            blocks.toMutableList().also { copyOfBlockList ->
                copyOfBlockList.removeAt(blockIndex)
                newContentBlock?.let { newBlock ->
                    copyOfBlockList.addAll(blockIndex, newBlock.blocks)
                }
            }.let { fixedList -> blocks = fixedList }
        }
    }

    /**
     * Same id rule as above, but one block takes the old block's position.
     */
    fun replaceBlock(
        oldContentBlockId: String,
        newContentBlock: ContentBlock
    ) {
        blocks.indexOfFirst { contentBlock ->
            contentBlock.id == oldContentBlockId
        }.let { blockIndex ->
            blocks.toMutableList().also { copyOfBlockList ->
                copyOfBlockList.removeAt(blockIndex)
                copyOfBlockList.add(blockIndex, newContentBlock)
            }.let { fixedList -> blocks = fixedList }
        }
    }
}
