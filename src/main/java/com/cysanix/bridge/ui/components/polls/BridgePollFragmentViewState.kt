/*
 * Immutable state of the poll screen: it starts with no poll, no selection and the PENDING state,
 * and the view model replaces it with a copy on each change.
 */
package com.cysanix.bridge.ui.components.polls

import com.belralin.icutils.utils.ui.UIEvent
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.components.polls.BridgePollHelper.PollState

internal data class BridgePollFragmentViewState(
    val poll: ContentBlock.PollBlock? = null,
    val pollState: PollState = PollState.PENDING,
    val selectedOption: String? = null,
    val scrollToTop: UIEvent<Boolean>? = null,
    val voteError: UIEvent<Boolean>? = null
)
