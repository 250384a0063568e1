/*
 * Shows related-content and feed blocks as a horizontal carousel of media cards with an optional
 * title. Both public layouts pass their title and article list to one private layout. That layout
 * maps the articles to media items, shows the title only when it is non-empty, and sends a
 * view-article event when a card is clicked.
 */
package org.fensatro.app.features.bridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.models.BridgeEvent

import org.fensatro.app.ui.layouts.MediaCardLayout
import org.fensatro.app.ui.mappers.MediaItemMapper

@Composable
fun BridgeCustomRelatedContentBlockLayout(modifier: Modifier = Modifier, block: ContentBlock.RelatedContentBlock) {
    // A null related-article list becomes empty, so only the title (if any) and an empty row are
    // shown.
    BridgeArticleCarouselLayout(modifier, block.title, block.relatedArticles.orEmpty())
}

@Composable
fun BridgeCustomFeedBlockLayout(modifier: Modifier = Modifier, block: ContentBlock.FeedBlock) {
    BridgeArticleCarouselLayout(modifier, block.title, block.feedArticles)
}

@Composable
private fun BridgeArticleCarouselLayout(modifier: Modifier = Modifier, title: String?, articles: List<Article>) {
    // Keyed on the article list, so the mapping runs again only when a different list arrives, not
    // on every recomposition.
    val mediaItems = remember(articles) { MediaItemMapper.mapArticleList(articles) }

    Column(modifier) {
        if (!title.isNullOrEmpty()) {
            Text(title)
            Spacer(Modifier.height(8.dp))
        }

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            itemsIndexed(
                items = mediaItems,
                key = { _, mediaItem -> mediaItem.id }
            ) { index, item ->
                MediaCardLayout(
                    Modifier.width(208.dp),
                    item
                ) {
                    // The article is looked up by the card's index, so this relies on the mapper
                    // returning one item per article, in the same order.
                    val article = articles[index]
                    ICBridgeUICompose.handleEvent(BridgeEvent.ViewArticleEvent(article, article.clientId))
                }
            }
        }
    }
}
