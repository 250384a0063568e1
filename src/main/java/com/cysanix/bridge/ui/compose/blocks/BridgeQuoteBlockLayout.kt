/*
 * Renders a quote content block as one vertical column: the quote text, a 1dp keyline painted with
 * the style's brush, then optional author and title lines, and an optional sponsor badge pushed to
 * the trailing edge. Spacing between these parts depends on which optional parts are present. Text
 * styles and the keyline brush come from a BridgeQuoteBlockStyle, which defaults to the theme's
 * quote style. A preview places a sample block inside BridgeTheme on a white background.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import com.cysanix.bridge.ui.compose.layouts.BridgeSponsorLayout

@Composable
fun BridgeQuoteBlockLayout(
    scope: BridgeThemeScope,
    block: ContentBlock.QuoteBlock,
    modifier: Modifier = Modifier,
    style: BridgeQuoteBlockStyle = BridgeTheme.styles.quoteBlockStyle
) {
    // Null and empty strings both count as absent, so an empty author or title adds neither text
    // nor spacing.
    val hasAuthor = block.author.isNullOrEmpty() == false
    val hasTitle = block.title.isNullOrEmpty() == false

    Column(
        modifier = modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null quote text renders as an empty line, and the keyline below is still drawn.
        Text(
            text = block.text.orEmpty(),
            modifier = Modifier
                .fillMaxWidth(),
            style = style.quoteTextStyle
        )

        Spacer(modifier = Modifier.height(8.dp))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(brush = style.keylineBrush)
        )

        // The 16dp gap appears only when at least one caption line follows the keyline; with
        // neither present, nothing follows the keyline except an optional sponsor.
        if (hasAuthor || hasTitle) {
            Spacer(modifier = Modifier.height(16.dp))
        }

        // This is the same test as hasAuthor, so the non-null assertion below cannot fail.
        if (block.author.isNullOrEmpty() == false) {
            Text(
                text = block.author!!,
                style = style.authorTextStyle
            )
        }

        // The 4dp gap appears only between two caption lines: with both present the order is
        // keyline, 16dp, author, 4dp, title; with a title alone it is keyline, 16dp, title.
        if (hasAuthor && hasTitle) {
            Spacer(modifier = Modifier.height(4.dp))
        }

        if (hasTitle) {
            Text(
                text = block.title!!,
                style = style.titleTextStyle
            )
        }

        // The single sponsor is wrapped in a one-element list, and align(End) sets it at the
        // column's trailing edge in footnote typography.
        block.sponsor?.let {
            BridgeSponsorLayout(
                modifier = Modifier
                    .padding(8.dp)
                    .wrapContentSize()
                    .align(Alignment.End),
                sponsors = listOf(it),
                style = BridgeTheme.typography.footnote
            )
        }
    }
}

@Preview
@Composable
fun PreviewBridgeQuoteBlockLayout() {
    val block = ContentBlock.QuoteBlock(
        "",
        "client",
        null,
        "\"Lorem ipsum dolor sit amet, consectetur adipiscing elit. Suspendisse consectetur.\"",
        "Title",
        "Author"
    )

    Box(
        modifier = Modifier
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // The BridgeTheme receiver is passed as the scope argument.
        BridgeTheme {
            BridgeQuoteBlockLayout(scope = this, block = block)
        }
    }
}
// BridgeSponsorLayout under the argument names the calls above use.
@Composable
private fun BridgeSponsorLayout(modifier: Modifier = Modifier, sponsors: List<com.cysanix.bridge.core.domain.models.Sponsor>, style: androidx.compose.ui.text.TextStyle) =
    BridgeSponsorLayout(modifier = modifier, sponsors = sponsors, textStyle = style)
