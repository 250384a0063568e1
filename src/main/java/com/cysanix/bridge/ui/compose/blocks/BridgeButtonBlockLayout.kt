/*
 * Draws a button block as a full-width Material button whose shape, background color, padding and
 * text styling come from a BridgeButtonBlockStyle, which defaults to the theme's button style. A
 * click passes the block's link and deep link to bridgeWebOrDeepLinkHandler. A preview renders
 * sample data inside BridgeTheme on a white box.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import com.cysanix.bridge.ui.compose.rememberTextTransform
import com.cysanix.bridge.ui.compose.util.bridgeWebOrDeepLinkHandler

@Composable
fun BridgeButtonBlockLayout(
    scope: BridgeThemeScope,
    block: ContentBlock.ButtonBlock,
    modifier: Modifier = Modifier,
    style: BridgeButtonBlockStyle = BridgeTheme.styles.buttonBlockStyle
) {
    Button(
        onClick = {
            bridgeWebOrDeepLinkHandler(block.link, block.deepLink)
        },
        modifier = modifier.fillMaxWidth(),
        shape = style.shape,
        colors = ButtonDefaults.buttonColors(backgroundColor = style.backgroundColor),
        contentPadding = style.contentPadding
    ) {
        Text(
            text = block.title.orEmpty().rememberTextTransform(style.textTransform),
            style = style.textStyle
        )
    }
}

@Preview
@Composable
fun PreviewBridgeButtonBlockLayoutBox() {
    Box(
        modifier = Modifier.background(Color.White)
    ) {
        BridgeTheme {
            BridgeButtonBlockLayout(
                scope = this,
                block = previewButtonBlock
            )
        }
    }
}

internal val previewButtonBlock = ContentBlock.ButtonBlock(
    "2",
    "client",
    "Button title",
    "https://thisisalink.com",
    null,
    null
)
