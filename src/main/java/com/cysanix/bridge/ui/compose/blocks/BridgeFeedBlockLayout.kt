/*
 * Renders a feed block as a column holding an optional title, a horizontally scrolling row of
 * article cards and an optional sponsor credit. Each card comes from style.itemSlot, which is
 * given the article and style.itemStyle. BridgeFeedBlockItemLayout draws one card: a 16:9 image, a
 * video overlay for single-video articles, a fixed-height title and a date and category row.
 * Tapping a card sends a ViewArticleEvent through ICBridgeUICompose.handleEvent. The private
 * overloads at the end map the short argument lists used above onto the image and sponsor library
 * signatures.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.material.ExperimentalMaterialApi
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
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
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
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.R
import com.cysanix.bridge.ui.compose.layouts.BridgeSponsorLayout
import com.cysanix.bridge.ui.compose.models.BridgeEvent
import com.cysanix.bridge.ui.compose.rememberTextTransform
import com.cysanix.bridge.ui.compose.util.formatDurationMillis
import com.cysanix.bridge.ui.compose.util.toFuzzyDates
import com.cysanix.images.ui.AsyncImageLayout
import com.cysanix.images.models.ImageParameters

/**
 * A Compose function for rendering a feed block
 *
 * @param scope the theme scope where this function is being invoked
 * @param block the Feed block to be rendered
 * @param style style information to be used for layout
 */
@Composable
fun BridgeFeedBlockLayout(
    scope: BridgeThemeScope,
    block: ContentBlock.FeedBlock,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    style: BridgeFeedBlockStyle = BridgeTheme.styles.feedBlockStyle,
) {
    // The background is chained after the caller's modifier, so it fills whatever area that
    // modifier leaves.
    Column(
        modifier = modifier.background(style.backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title and its 8dp spacer are drawn only when the block has a title. The title is
        // padded by the same contentPadding that the LazyRow uses, so its text lines up with the
        // first card.
        block.title?.let { title ->
            val titleText = rememberTextTransform(title, style.titleTextTransform)
            Text(
                modifier = Modifier.padding(contentPadding),
                text = titleText,
                style = style.titleTextStyle,
            )

            Spacer(modifier = Modifier.height(8.dp))
        }

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(style.itemSpacing)
        ) {
            // A null feedArticles becomes an empty list, so the row shows no cards instead of
            // failing.
            items(block.feedArticles ?: listOf()) { article ->
                style.itemSlot(article, style.itemStyle)
            }
        }

        // The single sponsor is wrapped in a one-element list and aligned to the end of the
        // column, below the row.
        block.sponsor?.let { sponsor ->
            BridgeSponsorLayout(
                modifier = Modifier
                    .padding(8.dp)
                    .wrapContentSize(unbounded = false)
                    .align(alignment = Alignment.End),
                sponsors = listOf(sponsor),
                style = BridgeTheme.typography.footnote,
            )
        }
    }
}

/**
 * Card with an onClick parameter is an experimental Material API and needs this opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BridgeFeedBlockItemLayout(article: Article, style: BridgeFeedBlockItemStyle) {
    val context = LocalContext.current
    // These remember calls are keyed on the article alone, so each value is recomputed only when
    // the article changes. hasInfo is true when there is a non-empty date or a display category.
    // It decides whether the info row and its spacer are drawn.
    val dateString = remember(article) { article.publishDate?.toFuzzyDates(context, style.dateFormat) }
    val hasInfo = remember(article) { !dateString.isNullOrEmpty() || article.displayCategory != null}
    val durationText = remember(article) {
        // Only the first hero block is considered, and only if it is a HeroBlock
        val heroBlock = article.blocks.firstOrNull { it.isHero } as? ContentBlock.HeroBlock
        // When no hero block is found, or it has no duration, null is passed to
        // formatDurationMillis. The overlay then shows "" wherever the result is null.
        heroBlock?.videoDurationMs.formatDurationMillis()
    }

    // The card's width comes from the style, so every card in the row has the same width. A tap
    // sends the article together with its clientId.
    Card(
        modifier = Modifier.width(style.itemWidth),
        shape = style.cardShape,
        backgroundColor = style.cardColor,
        onClick = {
            ICBridgeUICompose.handleEvent(
                event = BridgeEvent.ViewArticleEvent(
                    article = article,
                    clientId = article.clientId
                )
            )
        }
    ) {
        Column {
            Box {
                // The adapter argument is null here, so the private overload below fills in the
                // default image adapter. Crop fills the 16:9 frame and cuts off any overflow.
                AsyncImageLayout(
                    Modifier
                        .aspectRatio(16f / 9f)
                        .fillMaxWidth(),
                    null,
                    article.imageUrl,
                    crossfade = true,
                    imageParameters = ImageParameters(
                        null,
                        scale = ContentScale.Crop,
                    ),
                )

                // The overlay is drawn only for articles with a single video block. Its children
                // are declared after the image inside the Box, so they stack above it. They are a
                // 96dp scrim gradient along the bottom, a play icon at the bottom-left and the
                // duration at the bottom-right.
                if (article.containsSingleVideoBlock) {
                    Box(modifier = Modifier
                        .align(alignment = Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(96.dp)
                        .background(style.imageScrimGradient)
                    )

                    // contentDescription is null, so accessibility services skip the play icon.
                    Icon(modifier = Modifier
                        .align(alignment = Alignment.BottomStart)
                        .padding(16.dp)
                        .size(48.dp),
                        painter = painterResource(id = R.drawable.bridge_ui_compose_ic_play),
                        tint = style.playIconColor,
                        contentDescription = null
                    )

                    Text(modifier = Modifier
                        .align(alignment = Alignment.BottomEnd)
                        .padding(16.dp),
                        text = durationText ?: "",
                        style = style.durationTextStyle
                    )
                }
            }

            Spacer(Modifier.height(16.dp))

            // minLines and maxLines are both titleLines, so every card keeps the same title area
            // whatever the title's length, even for a one-line title.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = rememberTextTransform(article.title ?: "", style.titleTextTransform),
                style = style.titleTextStyle,
                minLines = style.titleLines,
                maxLines = style.titleLines,
                overflow = TextOverflow.Ellipsis
            )

            // Example: with an empty date string and a null category, hasInfo is false. The 8dp
            // spacer and the row are both skipped, and the title is followed directly by the
            // closing 16dp spacer.
            if (hasInfo) {
                Spacer(Modifier.height(8.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    if (!dateString.isNullOrEmpty()) {
                        Text(
                            text = dateString,
                            style = style.dateTextStyle
                        )

                        // The 16dp gap follows only the date, so when there is no date the
                        // category starts flush at the left padding.
                        Spacer(modifier = Modifier.width(16.dp))
                    }

                    // A category whose name is null still takes its place in the row, showing
                    // empty text.
                    article.displayCategory?.let { category ->
                        Text(
                            text = category.name ?: "",
                            style = style.categoryTextStyle
                        )
                    }
                }
            }

            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * Delegates unchanged to BridgeFeedBlockItemLayout, so both names draw the same card.
 */
@Composable
internal fun BridgeFeedBlockItem(article: Article, style: BridgeFeedBlockItemStyle) = BridgeFeedBlockItemLayout(article, style)

// BridgeSponsorLayout, AsyncImageLayout and ImageParameters under the arguments the calls above use.
@Composable
private fun BridgeSponsorLayout(modifier: Modifier = Modifier, sponsors: List<com.cysanix.bridge.core.domain.models.Sponsor>, style: androidx.compose.ui.text.TextStyle) =
    BridgeSponsorLayout(modifier = modifier, sponsors = sponsors, textStyle = style)

/**
 * A null adapter is replaced by ICImageLoaderCompose.imageAdapter and a null URL becomes an empty
 * string. resizeBridgeImages is always true for images loaded through this overload.
 */
@Composable
private fun AsyncImageLayout(
    modifier: Modifier,
    adapter: com.cysanix.images.ImageAdapter?,
    imageUrl: String?,
    crossfade: Boolean,
    imageParameters: ImageParameters
) = AsyncImageLayout(
    modifier = modifier,
    adapter = adapter ?: com.cysanix.images.ICImageLoaderCompose.imageAdapter,
    url = imageUrl.orEmpty(),
    crossFade = crossfade,
    imageParameters = imageParameters,
    resizeBridgeImages = true
)

/**
 * Maps the positional contentDescription and the scale argument onto the named parameters that
 * ImageParameters expects.
 */
private fun ImageParameters(contentDescription: String?, scale: ContentScale) =
    ImageParameters(contentDescription = contentDescription, contentScale = scale)
