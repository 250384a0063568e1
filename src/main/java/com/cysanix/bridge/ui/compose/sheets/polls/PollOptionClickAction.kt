/*
 * Binds one poll option to a click handler, giving a no-argument callback that passes that same
 * option on each invocation.
 */
package com.cysanix.bridge.ui.compose.sheets.polls

import com.cysanix.bridge.core.domain.models.ContentBlock

private class PollOptionClickAction(
    private val onOptionItemClick: (ContentBlock.PollBlock.PollOption) -> Unit,
    private val option: ContentBlock.PollBlock.PollOption,
) : () -> Unit {
    override fun invoke() = onOptionItemClick(option)
}
