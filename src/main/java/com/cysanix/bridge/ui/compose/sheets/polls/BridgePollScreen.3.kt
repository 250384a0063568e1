package com.cysanix.bridge.ui.compose.sheets.polls

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.bridgeThemeTextStyle
import com.cysanix.images.models.ImageParameters
import com.cysanix.images.ui.AsyncImageLayout
import java.text.NumberFormat

// Layout of one horizontal poll option: its image, label, vote figure and selection marker.
@Composable
private fun BridgePollHorizontalOptionLayout(
    modifier: Modifier = Modifier,
    option: ContentBlock.PollBlock.PollOption,
    config: BridgePollOptionConfig,
    isSelected: Boolean,
    selectable: Boolean,
    onClick: () -> Unit
) {
    // Built once per composition and shared by every recomposition; it always shows one decimal in
    // the default locale, so 42 becomes "42.0" and 33.333 becomes "33.3".
    val numberFormatter = remember {
        NumberFormat.getNumberInstance().apply {
            maximumFractionDigits = 1
            minimumFractionDigits = 1
        }
    }

    // Recomputed only when the option changes; a null percentage stays null and renders as empty
    // text.
    val votePercentageText = remember(option) {
        option.votesPercentage?.let { "${numberFormatter.format(it)}%" }
    }

    val backgroundColorState = animateColorAsState(targetValue = config.getBackgroundColor(isSelected))
    val borderColorState = animateColorAsState(targetValue = config.getBorderColor(isSelected))
    val textColorState = animateColorAsState(targetValue = config.getTextColor(isSelected))
    val checkBackgroundColorState = animateColorAsState(targetValue = config.getCheckBackgroundColor(isSelected))
    // Unlike the other colours, the check border switches at once without animating.
    val checkBorderColor = remember(config, isSelected) { config.checkBorderColor }

    // Clipping comes before background and clickable so both stay within the shape, and taps are
    // ignored when not selectable.
    Column(
        modifier = modifier
            .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
            .width(if (config.portraitImages) 120.dp else 144.dp)
            .clip(config.backgroundShape)
            .background(backgroundColorState.value)
            .border(1.dp, borderColorState.value, config.backgroundShape)
            .clickable(enabled = selectable, onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null or empty URL skips the image entirely, leaving no placeholder space above the
        // label.
        option.imageUrl.takeIf {
            it.isNullOrEmpty().not()
        }?.let {
            AsyncImageLayout(
                modifier = if (config.portraitImages) {
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(0.75f)
                } else {
                    // Landscape uses 16:9, so at 144dp wide the image is 81dp tall.
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.7777778f)
                },
                imageUrl = it,
                crossfade = true,
                imageParameters = ImageParameters(
                    null,
                    contentScale = if (config.portraitImages) {
                        ContentScale.FillHeight
                    } else {
                        ContentScale.FillWidth
                    },
                    alignment = Alignment.TopCenter
                )
            )
        }

        Spacer(Modifier.height(16.dp))

        Text(
            style = bridgeThemeTextStyle(config.font, textColorState.value),
            modifier = Modifier.padding(horizontal = 16.dp),
            text = option.label.orEmpty()
        )

        // The weighted spacer pushes the vote row to the bottom when the column is stretched
        // taller than its content, keeping at least 8dp below the label.
        Spacer(
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 8.dp)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Vote figures and the selection marker are exclusive; once votes are shown, no check
            // circle appears.
            if (config.showVotes) {
                Text(
                    style = bridgeThemeTextStyle(config.font, textColorState.value),
                    color = textColorState.value,
                    text = votePercentageText.orEmpty()
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(20.dp)
                        .clip(CircleShape)
                        .background(checkBackgroundColorState.value)
                        .border(1.dp, checkBorderColor, CircleShape)
                        .padding(1.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    if (isSelected) {
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = null,
                            tint = backgroundColorState.value
                        )
                    }
                }
            }
        }

        Spacer(Modifier.height(16.dp))
    }
}
