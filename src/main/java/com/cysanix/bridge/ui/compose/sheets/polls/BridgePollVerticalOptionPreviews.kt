/*
 * Renders two Compose previews of BridgePollVerticalOptionLayout. Each preview shows one shared
 * poll option twice in a padded column, first unselected and then selected, so the two states can
 * be compared. Both preview functions build the same option and the same BridgePollOptionConfig,
 * except for the last positional config argument, which is true in the first and false in the
 * second. Each one initialises the image loader with a preview adapter before it enters
 * BridgeTheme.
 */
package com.cysanix.bridge.ui.compose.sheets.polls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
 * Private and marked for preview only; nothing in this file calls it.
 */
@Composable
@Preview
private fun PreviewBridgePollVerticalPortraitOptionLayout() {
    // The long label makes the layout grow so that wrapping shows up; the other positional
    // arguments are passed as they stand.
    val option = ContentBlock.PollBlock.PollOption(
        "This is a super long label that goes and makes the UI much larger",
        null,
        0,
        "www.google.com/image",
        null,
        2,
        50f,
        null,
        null,
        "1",
        false,
    )
    // Config with sharp corners; the check colours are vivid so they stand out if they appear.
    val theme = BridgePollOptionConfig(
        showVotes = true,
        backgroundShape = BridgeThemeRadius.SHARP.toShape(),
        unselectedBackgroundColor = Color.White,
        selectedBackgroundColor = Color(0xFF212121),
        unselectedBorderColor = Color.Black,
        selectedBorderColor = Color.Red,
        unselectedTextColor = Color.Black,
        selectedTextColor = Color.Red,
        checkBackgroundColor = Color(0xFF00FFFF),
        checkBorderColor = Color(0xFFFF00FF),
        null,
        false,
        true,
    )

    // Called directly in the composable body, so it runs again on every recomposition, always
    // before any option layout is emitted.
    ICImageLoaderCompose.init(imageAdapter = PreviewImageAdapter())

    BridgeTheme {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // selectable is true but onClick does nothing, so a tap in interactive preview leaves
            // this copy unselected.
            BridgePollVerticalOptionLayout(
                modifier = Modifier.fillMaxWidth(),
                option = option,
                config = theme,
                isSelected = false,
                selectable = true,
                onClick = {}
            )
            // The 16.dp gap matches the column padding and keeps the two copies visually apart.
            Spacer(modifier = Modifier.height(16.dp))
            // Uses the same option and config as above; only isSelected differs, so any visual
            // change between the two copies comes from the selection state.
            BridgePollVerticalOptionLayout(
                modifier = Modifier.fillMaxWidth(),
                option = option,
                config = theme,
                isSelected = true,
                selectable = true,
                onClick = {}
            )
        }
    }
}

/**
 * Mirrors the preview above line for line, apart from the final config argument.
 */
@Composable
@Preview
private fun PreviewBridgePollVerticalLandscapeOptionLayout() {
    val option = ContentBlock.PollBlock.PollOption(
        "This is a super long label that goes and makes the UI much larger",
        null,
        0,
        "www.google.com/image",
        null,
        2,
        50f,
        null,
        null,
        "1",
        false,
    )
    // The last argument is false here and true in the first preview; it is the only difference
    // between the two configs.
    val theme = BridgePollOptionConfig(
        showVotes = true,
        backgroundShape = BridgeThemeRadius.SHARP.toShape(),
        unselectedBackgroundColor = Color.White,
        selectedBackgroundColor = Color(0xFF212121),
        unselectedBorderColor = Color.Black,
        selectedBorderColor = Color.Red,
        unselectedTextColor = Color.Black,
        selectedTextColor = Color.Red,
        checkBackgroundColor = Color(0xFF00FFFF),
        checkBorderColor = Color(0xFFFF00FF),
        null,
        false,
        false,
    )

    ICImageLoaderCompose.init(imageAdapter = PreviewImageAdapter())

    BridgeTheme {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BridgePollVerticalOptionLayout(
                modifier = Modifier.fillMaxWidth(),
                option = option,
                config = theme,
                isSelected = false,
                selectable = true,
                onClick = {}
            )
            Spacer(modifier = Modifier.height(16.dp))
            // This is the selected copy, to compare against the unselected one above under this
            // config.
            BridgePollVerticalOptionLayout(
                modifier = Modifier.fillMaxWidth(),
                option = option,
                config = theme,
                isSelected = true,
                selectable = true,
                onClick = {}
            )
        }
    }
}
