package com.cysanix.bridge.ui.compose.sheets.polls

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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

@Composable
private fun BridgePollVerticalOptionLayout(
    modifier: Modifier = Modifier,
    option: ContentBlock.PollBlock.PollOption,
    config: BridgePollOptionConfig,
    isSelected: Boolean,
    selectable: Boolean,
    onClick: () -> Unit
) {
    // Created once per composition and reused. It always shows exactly one decimal in the default
    // locale, so 42 becomes "42.0" and 33.333 becomes "33.3". The decimal separator may be a
    // comma.
    val formatter = remember {
        NumberFormat.getNumberInstance().apply {
            maximumFractionDigits = 1
            minimumFractionDigits = 1
        }
    }
    // Recomputed only when the option changes. A null percentage stays null and shows as empty
    // text.
    val votesPercentage = remember(option) {
        option.votesPercentage?.let { formatter.format(option.votesPercentage) + "%" }
    }
    val backgroundColor by animateColorAsState(config.getBackgroundColor(isSelected))
    val borderColor by animateColorAsState(config.getBorderColor(isSelected))
    val textColor by animateColorAsState(config.getTextColor(isSelected))
    val checkBackgroundColor by animateColorAsState(config.getCheckBackgroundColor(isSelected))
    val checkBorderColor = remember(config, isSelected) {
        config.checkBorderColor
    }

    // Clip comes before background and clickable, so the fill and the ripple follow the shape. The
    // row is at least 48dp in each direction, and taps do nothing when not selectable.
    Row(
        modifier = modifier
            .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
            .clip(config.backgroundShape)
            .background(backgroundColor)
            .border(1.dp, borderColor, config.backgroundShape)
            .clickable(enabled = selectable, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The image is skipped when the URL is null or empty, so the row starts with the spacer.
        option.imageUrl?.let { imageUrl ->
            if (imageUrl.isNotEmpty()) {
                AsyncImageLayout(
                    modifier = if (config.portraitImages) {
                        Modifier
                            .width(120.dp)
                            .aspectRatio(3f / 4f)
                    } else {
                        Modifier
                            .width(144.dp)
                            .aspectRatio(16f / 9f)
                    },
                    crossfade = true,
                    imageParams = ImageParameters(
                        loadingPainter = null,
                        contentScale = if (config.portraitImages)
                            ContentScale.FillHeight
                        else
                            ContentScale.FillWidth
                    ),
                    imageUrl = option.imageUrl
                )
            }
        }
        Spacer(Modifier.width(16.dp))
        // Weight takes the remaining width, pushing the votes or check to the end.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 8.dp),
            text = option.label ?: "",
            style = bridgeThemeTextStyle(config.font, textColor)
        )
        Spacer(Modifier.width(16.dp))
        // The percentage replaces the check circle rather than sitting beside it.
        if (config.showVotes) {
            Text(
                text = votesPercentage ?: "",
                color = textColor,
                style = bridgeThemeTextStyle(config.font, textColor)
            )
        } else {
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(checkBackgroundColor)
                    .border(1.dp, checkBorderColor, CircleShape)
                    .padding(1.dp)
            ) {
                if (isSelected) {
                    // The tick is tinted with the row's background colour, so it stands out
                    // against the check circle's fill.
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null,
                        tint = backgroundColor
                    )
                }
            }
        }
        Spacer(Modifier.width(16.dp))
    }
}
