/*
 * Renders two design-time previews of the horizontal poll option card, each placing the same
 * option twice side by side, once with showImage false and once with it true, so the text-only and
 * image variants can be compared. Each preview builds one PollOption and one
 * BridgePollOptionConfig, registers a preview image adapter with the image loader, and then lays
 * out both cards inside BridgeTheme. The portrait and landscape previews differ only in the
 * second-to-last positional argument of the config, which is true in one and false in the other.
 */
package com.cysanix.bridge.ui.compose.sheets.polls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.toShape
import com.cysanix.images.ICImageLoaderCompose
import com.cysanix.images.PreviewImageAdapter

/**
 * Portrait variant: its config passes true in the second-to-last positional slot.
 */
@Preview
@Composable
private fun PreviewBridgePollHorizontalPortraitOptionLayout() {
    // The long title makes the card wrap text and grow, and both cards share this one option (id
    // "1", percentage 50f), so showImage is the only input that differs between them.
    val option = ContentBlock.PollBlock.PollOption(
        title = "This is a super long label that goes and makes the UI much larger",
        null,
        0,
        imageUrl = "www.google.com/image",
        null,
        2,
        percentage = 50f,
        null,
        null,
        id = "1",
        false
    )

    // SHARP radius gives square corners, and correctColor and incorrectColor are both red, so
    // correct and incorrect states look alike in this preview.
    val config = BridgePollOptionConfig(
        isClickable = true,
        shape = toShape(BridgeThemeRadius.SHARP),
        resultProgressPrimaryColor = Color.White,
        resultProgressSecondaryColor = Color(0xFF212121),
        resultProgressTextColor = Color.Black,
        correctColor = Color.Red,
        correctTextColor = Color.Black,
        incorrectColor = Color.Red,
        previewColor = Color(0xFF00FFFF),
        resultCountColor = Color(0xFFFF00FF),
        null,
        true,
        true,
        null
    )

    // Runs before the cards compose so the image-showing card has a loader, and it runs again on
    // every recomposition of the preview.
    ICImageLoaderCompose.init(PreviewImageAdapter())
    BridgeTheme {
        // IntrinsicSize.Min on the row plus fillMaxHeight on each child makes both cards take the
        // height of the taller one, rather than each sizing to its own content.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Text-only card, marked selected like its neighbour so selection does not account for
            // any visual difference.
            BridgePollHorizontalOptionLayout(
                modifier = Modifier.fillMaxHeight(),
                option = option,
                config = config,
                showImage = false,
                isSelected = true,
                onClick = {}
            )
            // Same option and config with showImage true, so any height or layout change comes
            // from the image alone.
            BridgePollHorizontalOptionLayout(
                modifier = Modifier.fillMaxHeight(),
                option = option,
                showImage = true,
                config = config,
                isSelected = true,
                onClick = {}
            )
        }
    }
}

/**
 * Landscape variant, identical to the portrait preview except for one config flag.
 */
@Preview
@Composable
private fun PreviewBridgePollHorizontalLandscapeOptionLayout() {
    val option = ContentBlock.PollBlock.PollOption(
        title = "This is a super long label that goes and makes the UI much larger",
        null,
        0,
        imageUrl = "www.google.com/image",
        null,
        2,
        percentage = 50f,
        null,
        null,
        id = "1",
        false
    )

    // The second-to-last positional argument is false here, the only change from the portrait
    // config.
    val config = BridgePollOptionConfig(
        isClickable = true,
        shape = toShape(BridgeThemeRadius.SHARP),
        resultProgressPrimaryColor = Color.White,
        resultProgressSecondaryColor = Color(0xFF212121),
        resultProgressTextColor = Color.Black,
        correctColor = Color.Red,
        correctTextColor = Color.Black,
        incorrectColor = Color.Red,
        previewColor = Color(0xFF00FFFF),
        resultCountColor = Color(0xFFFF00FF),
        null,
        true,
        false,
        null
    )

    ICImageLoaderCompose.init(PreviewImageAdapter())
    BridgeTheme {
        // Same equal-height row as the portrait preview, so the two renders can be compared
        // directly.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            BridgePollHorizontalOptionLayout(
                modifier = Modifier.fillMaxHeight(),
                option = option,
                config = config,
                showImage = false,
                isSelected = true,
                onClick = {}
            )
            BridgePollHorizontalOptionLayout(
                modifier = Modifier.fillMaxHeight(),
                option = option,
                showImage = true,
                config = config,
                isSelected = true,
                onClick = {}
            )
        }
    }
}
