/*
 * Shows a wrapping row that starts with a localized "sponsored by" label, followed by one
 * clickable item per sponsor in list order. BridgeSponsorLayout sets each item's height and tap
 * handling. The private item composable then picks what the item shows: a logo image if one is
 * set, otherwise text, otherwise nothing. A tap sends a web link event through ICBridgeUICompose.
 * A preview composes the layout inside BridgeTheme.
 */
package com.cysanix.bridge.ui.compose.layouts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.cysanix.bridge.core.domain.models.Sponsor
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.R
import com.cysanix.bridge.ui.compose.models.BridgeEvent
import com.cysanix.images.models.ImageParameters
import com.cysanix.images.ui.AsyncImageLayout

@Composable
fun BridgeSponsorLayout(
    modifier: Modifier = Modifier,
    sponsors: List<Sponsor>,
    textStyle: TextStyle,
) {
    // FlowRow moves items to a new line when the width runs out, keeps 8dp between items and
    // between lines, and centres each item vertically within its line.
    FlowRow(
        modifier = modifier,
        mainAxisSpacing = 8.dp,
        crossAxisSpacing = 8.dp,
        crossAxisAlignment = FlowCrossAxisAlignment.Center,
    ) {
        Text(
            text = stringResource(id = R.string.bridge_ui_compose_sponsor_sponsored_by),
            style = textStyle,
        )

        sponsors.forEach { sponsor ->
            BridgeSponsorItem(
                modifier = Modifier
                    .height(48.dp)
                    .clickable {
                        // A null link is sent as an empty string, so a tap still fires an event
                        // when the sponsor has no link.
                        ICBridgeUICompose.handleEvent(BridgeEvent.WebLinkEvent(sponsor.link ?: ""))
                    },
                sponsor = sponsor,
                style = textStyle,
            )
        }
    }
}

@Composable
private fun BridgeSponsorItem(
    modifier: Modifier = Modifier,
    sponsor: Sponsor,
    style: TextStyle,
) {
    val imageUrl = sponsor.imageUrl
    val text = sponsor.text

    // Prefer the logo image; fall back to the sponsor text, or show nothing if neither is set
    if (!imageUrl.isNullOrEmpty()) {
        // With matchHeightConstraintsFirst the width comes from the 48dp height: 48 × 16/9 ≈
        // 85.3dp. ContentScale.Fit keeps the whole logo inside that box.
        AsyncImageLayout(
            modifier = modifier
                .height(48.dp)
                .aspectRatio(16f / 9f, matchHeightConstraintsFirst = true),
            url = imageUrl.orEmpty(),
            imageParameters = ImageParameters(
                null,
                contentScale = ContentScale.Fit,
            ),
            resizeBridgeImages = true,
        )
    } else if (text != null) {
        // wrapContentSize centres the text inside the 48dp-tall slot set by the caller's modifier.
        Text(
            modifier = modifier.wrapContentSize(Alignment.Center),
            text = text,
            style = style,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun BridgeSponsorLayoutPreview() {
    val sponsors = listOf(
        Sponsor("Sponsor Inc", "url", ""),
        Sponsor("Sponsor Inc", "", ""),
        Sponsor("Sponsor Inc", null, ""),
        Sponsor("Sponsor Inc", "url", ""),
    )

    // The caption2 style is used for both the label and any sponsor text.
    BridgeTheme {
        BridgeSponsorLayout(
            modifier = Modifier.fillMaxWidth(),
            sponsors = sponsors,
            textStyle = BridgeTheme.typography.caption2,
        )
    }
}
