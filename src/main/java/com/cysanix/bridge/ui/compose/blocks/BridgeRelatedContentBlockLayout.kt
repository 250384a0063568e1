/*
 * Renders a related-content block as a column holding an optional title, a horizontally scrolling
 * row of article cards and an optional sponsor credit at the end. Each card is produced by the
 * style's item slot. The card layout here shows a 16:9 image with a play overlay for single-video
 * articles, a title with a fixed line count, and a date and category row. Tapping a card sends a
 * view-article event through ICBridgeUICompose. Two private wrappers at the bottom forward the
 * argument names used here to the sponsor and image layouts.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.isHero
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.R
import com.cysanix.bridge.ui.compose.layouts.BridgeSponsorLayout
import com.cysanix.bridge.ui.compose.models.BridgeEvent
import com.cysanix.bridge.ui.compose.rememberTextTransform
import com.cysanix.bridge.ui.compose.util.formatDurationMillis
import com.cysanix.bridge.ui.compose.util.toFuzzyDates
import com.cysanix.images.models.ImageParameters
import com.cysanix.images.ui.AsyncImageLayout

/**
 * The title and the row share the same contentPadding, so the title's text lines up with the first
 * card when the row is scrolled to its start.
 */
@Composable
fun BridgeRelatedContentBlockLayout(
    scope: BridgeThemeScope,
    block: ContentBlock.RelatedContentBlock,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    style: BridgeRelatedContentBlockStyle = BridgeTheme.styles.relatedContentBlockStyle
) {
    Column(
        modifier = modifier.background(style.backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null title drops both the text and its 8dp gap, so the row then sits directly at the
        // top of the block.
        block.title?.let {
            Text(
                modifier = Modifier.padding(contentPadding),
                text = rememberTextTransform(it, style.titleTextTransform),
                style = style.titleTextStyle
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The padding is applied inside the scrolling content, so the first and last cards are
        // inset while the others can scroll under the edges.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(style.itemSpacing)
        ) {
            // A null article list becomes empty, so the row renders no cards while the title and
            // sponsor still appear.
            val items = block.relatedArticles.orEmpty()
            items(items.size) { index ->
                val item = items[index]
                // The card's look is decided entirely by the style's itemSlot, which receives each
                // article along with the shared item style.
                style.itemSlot(item, style.itemStyle)
            }
        }
        // The single sponsor is wrapped in a one-element list and pushed to the column's end edge,
        // below the row.
        block.sponsor?.let {
            BridgeSponsorLayout(
                modifier = Modifier
                    .padding(8.dp)
                    .wrapContentSize()
                    .align(Alignment.End),
                sponsors = listOf(it),
                footnoteStyle = BridgeTheme.typography.footnote
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BridgeRelatedContentItemLayout(
    article: Article,
    style: BridgeRelatedContentItemStyle
) {
    val context = LocalContext.current
    // The result is keyed on the article only, so a change in dateFormat or context alone does not
    // recompute it. A null publishDate yields null.
    val dateString = remember(article) {
        article.publishDate?.toFuzzyDates(context, style.dateFormat)
    }
    // This is false only when the date string is null or empty and there is no displayCategory. In
    // that case both the info row and the 8dp gap above it are skipped.
    val hasInfo = remember(article) {
        dateString.isNullOrEmpty().not() || article.displayCategory != null
    }
    val durationText = remember(article) {
        // Only the first hero block is checked. If that block is not a HeroBlock, the cast gives
        // null, and a null duration is passed on to formatDurationMillis.
        val videoBlock = article.blocks.firstOrNull { it.isHero() } as? ContentBlock.HeroBlock
        videoBlock?.videoDurationMs.formatDurationMillis()
    }
    // A fixed itemWidth makes every card in the row the same width. For example, 160dp gives an
    // image height of 90dp.
    Card(
        backgroundColor = style.cardColor,
        shape = style.cardShape,
        modifier = Modifier
            .width(style.itemWidth),
        onClick = {
            ICBridgeUICompose.handleEvent(
                BridgeEvent.ViewArticleEvent(
                    article,
                    article.clientId
                )
            )
        }
    ) {
        Column(modifier = Modifier) {
            // The Box stacks the scrim, icon and duration on top of the image.
            Box {
                AsyncImageLayout(
                    modifier = Modifier
                        .aspectRatio(16f / 9f)
                        .fillMaxWidth(),
                    imageUrl = article.imageUrl,
                    forExport = true,
                    parameters = ImageParameters(
                        null,
                        contentScale = ContentScale.Crop
                    )
                )
                // The overlay depends only on containsSingleVideoBlock, not on durationText. A
                // video card with no duration still shows the icon and an empty label.
                if (article.containsSingleVideoBlock) {
                    // A 96dp gradient band along the bottom of the image sits behind the play icon
                    // and the duration text.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(96.dp)
                            .background(style.imageScrimGradient)
                    )
                    Icon(
                        painter = painterResource(R.drawable.bridge_ui_compose_ic_play),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(16.dp)
                            .size(48.dp),
                        tint = style.playIconColor
                    )
                    Text(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(16.dp),
                        text = durationText ?: "",
                        style = style.durationTextStyle
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Because minLines equals maxLines, every title takes the same height. With titleLines
            // = 2, a one-line title still reserves two lines and a longer title is ellipsized,
            // which keeps the cards aligned.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = rememberTextTransform(article.title.orEmpty(), style.titleTextTransform),
                style = style.titleTextStyle,
                minLines = style.titleLines,
                maxLines = style.titleLines,
                overflow = TextOverflow.Ellipsis
            )
            if (hasInfo) {
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The 16dp gap is added only after a shown date, so without a date the
                    // category starts at the left edge.
                    if (dateString.isNullOrEmpty().not()) {
                        Text(
                            text = dateString.orEmpty(),
                            style = style.dateTextStyle
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                    }

                    if (article.displayCategory != null) {
                        // A present category whose name is null shows as empty text.
                        Text(
                            text = article.displayCategory?.name ?: "",
                            style = style.categoryTextStyle
                        )
                    }
                }
            }
            // This bottom spacer is always added, so the card ends 16dp below either the title or
            // the info row.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Passes its article and style straight through to the item layout without change.
 */
@Composable
internal fun BridgeRelatedContentItemComponent(article: Article, style: BridgeRelatedContentItemStyle) =
    BridgeRelatedContentItemLayout(article, style)
// BridgeSponsorLayout under the argument names the calls above use.
@Composable
private fun BridgeSponsorLayout(modifier: Modifier = Modifier, sponsors: List<com.cysanix.bridge.core.domain.models.Sponsor>, footnoteStyle: androidx.compose.ui.text.TextStyle) =
    BridgeSponsorLayout(modifier = modifier, sponsors = sponsors, textStyle = footnoteStyle)

// AsyncImageLayout under the argument names the item image above uses.
@Composable
private fun AsyncImageLayout(modifier: Modifier = Modifier, imageUrl: String?, forExport: Boolean, parameters: ImageParameters) =
    AsyncImageLayout(modifier = modifier, url = imageUrl.orEmpty(), imageParameters = parameters, resizeBridgeImages = forExport)
