package org.fensatro.app.ui.mappers

import com.cysanix.bridge.core.domain.models.Article
import org.fensatro.app.ui.items.ContentBlockItem

// mapping bridge articles to our own content block list, using each article's first block
object BridgeItemMapper {
    /**
     * Articles without blocks are dropped because first() would throw on them. For example, three
     * articles with one empty give two items.
     */
    fun mapContentBlock(list: List<Article>): List<ContentBlockItem> {
        return list
            .filter { it.blocks.isNotEmpty() }
            .map { article ->
                ContentBlockItem(
                    id = article.articleId,
                    tags = article.tags ?: emptyList(),
                    contentBlock = article.blocks.first()
                )
            }
    }
}
