/*
 * Renders a collection header block as one line of text whose start indent grows with the block's
 * level. The text style comes from the style argument, which defaults to the theme's header style.
 * The block's isTopCollectionHeader flag chooses between the main and sub-title styles. A preview
 * shows two headers inside the theme.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.BridgeThemeScope

@Composable
fun BridgeCollectionHeaderBlockLayout(
    scope: BridgeThemeScope,
    block: ContentBlock.CollectionHeaderBlock,
    modifier: Modifier = Modifier,
    style: BridgeCollectionHeaderBlockStyle = BridgeTheme.styles.collectionHeaderBlockStyle
) {
    // A null title renders as empty text, so the header keeps its padding. Start padding is 16 dp
    // per level (level 2 gives 32 dp), while end padding stays 16 dp.
    Text(
        text = block.title ?: "",
        modifier = modifier.padding(
            start = (16 * block.level).dp,
            end = 16.dp
        ),
        style = if (block.isTopCollectionHeader) {
            style.collectionMainTitleTextStyle
        } else {
            // The sub-title keeps the other attributes of the given style, but its font size is
            // always forced to 22 sp, overriding whatever the style sets.
            style.collectionSubTitleTextStyle.copy(
                fontSize = 22.sp
            )
        }
    )
}

@Preview
@Composable
fun PreviewBridgeCollectionHeaderBlockLayout() {
    // The two sample headers are levels 0 and 1, so the second starts 16 dp further in than the
    // first.
    val collectionHeader = ContentBlock.CollectionHeaderBlock(
        id = "123",
        clientId = "client",
        level = 0,
        title = "Main Title"
    )
    val collectionHeader2 = ContentBlock.CollectionHeaderBlock(
        id = "456",
        clientId = "client",
        level = 1,
        title = "Sub Title"
    )
    Box(
        modifier = Modifier.background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            BridgeTheme {
                // `this` is the BridgeTheme lambda's receiver, passed as the required scope
                // argument.
                BridgeCollectionHeaderBlockLayout(this, collectionHeader)
                BridgeCollectionHeaderBlockLayout(this, collectionHeader2)
            }
        }
    }
}
