package com.cysanix.bridge.ui.compose.sheets.polls

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysanix.bridge.core.domain.models.ContentBlock

// Lays out the poll options either as a horizontally scrolling row or as a vertical lazy list.
@Composable
private fun ColumnScope.PollOptionsLayout(
    modifier: Modifier = Modifier,
    options: List<ContentBlock.PollBlock.PollOption>,
    config: BridgePollOptionConfig,
    selectedOption: ContentBlock.PollBlock.PollOption?,
    canSelectOptions: Boolean,
    onOptionItemClick: (ContentBlock.PollBlock.PollOption) -> Unit,
) {
    if (config.isHorizontalPoll()) {
        // IntrinsicSize.Min sets the row height to the tallest option, and each option's
        // fillMaxHeight then stretches to it, so all cards match in height. Every option is
        // composed at once, not lazily.
        Row(
            modifier = modifier
                .horizontalScroll(rememberScrollState())
                .height(IntrinsicSize.Min)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            options.forEach { option ->
                BridgePollHorizontalOptionLayout(
                    modifier = Modifier.fillMaxHeight(),
                    option = option,
                    config = config,
                    isSelected = option.id == selectedOption?.id,
                    canSelectOptions = canSelectOptions,
                    onClick = { onOptionItemClick(option) },
                )
            }
        }
    } else {
        // The non-filling weight lets the list shrink to its content but never grow past the
        // height the column has left. Beyond that it scrolls.
        LazyColumn(
            modifier = modifier.weight(weight = 1F, fill = false),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Options match by id, so a null selectedOption leaves every item unselected.
            items(options) { option ->
                PollOptionsItem(
                    option = option,
                    config = config,
                    isSelected = option.id == selectedOption?.id,
                    canSelectOptions = canSelectOptions,
                    onClick = { onOptionItemClick(option) },
                )
            }
        }
    }
}
