/*
 * Renders one option row of a lazy poll list from its index, wrapping
 * BridgePollVerticalOptionLayout at full width. The instance carries the option list, layout
 * config, current selection, selectability flag and click handler, so each row call needs only an
 * index.
 */
package com.cysanix.bridge.ui.compose.sheets.polls

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cysanix.bridge.core.domain.models.ContentBlock

private class PollOptionItemContent(
    private val items: List<ContentBlock.PollBlock.PollOption>,
    private val optionsConfig: BridgePollOptionConfig,
    private val selectedOption: ContentBlock.PollBlock.PollOption?,
    private val canSelectOptions: Boolean,
    private val onOptionItemClick: (ContentBlock.PollBlock.PollOption) -> Unit,
) {
    @Composable
    fun LazyItemScope.PollOptionItem(index: Int) {
        val option = items[index]
        BridgePollVerticalOptionLayout(
            modifier = Modifier.fillMaxWidth(),
            option = option,
            optionsConfig = optionsConfig,
            isSelectedOption = option.id == selectedOption?.id,
            canSelectOptions = canSelectOptions,
            onOptionsClick = { onOptionItemClick(option) },
        )
    }
}
