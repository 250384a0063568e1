package com.cysanix.bridge.ui.compose.sheets.polls

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belralin.icutils.utils.collectSharedFlowWithLifecycle
import com.belralin.icutils.utils.showToast
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.R
import com.cysanix.bridge.ui.compose.sheets.polls.BridgePollViewModel.Event

@Composable
fun BridgePollScreen(
    viewModel: BridgePollViewModel,
    pollId: String,
    closePoll: () -> Unit
) {
    // Builds the share message, adding the app download link when one is configured
    fun buildShareText(
        context: Context,
        selectedOptionNames: String,
    ) = buildString {
        append(
            context.getString(
                R.string.bridge_ui_compose_poll_fragment_share_message_voted,
                selectedOptionNames,
                ICBridgeUICompose.userFacingAppName
            )
        )
        // A null or empty link skips both the space and the link sentence, so the message never
        // ends with a stray space.
        if (!ICBridgeUICompose.appUniversalDownloadLink.isNullOrEmpty()) {
            append(" ")
            append(
                context.getString(
                    R.string.bridge_ui_compose_poll_fragment_share_message_voted_app_link,
                    ICBridgeUICompose.appUniversalDownloadLink,
                )
            )
        }
    }

    val context = LocalContext.current
    // Keyed on pollId, so the poll loads once on entry and again only when the id changes, not on
    // every recomposition.
    LaunchedEffect(pollId) {
        viewModel.loadPoll(pollId, true)
    }
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    viewModel.events.collectSharedFlowWithLifecycle {
        when (it) {
            Event.VoteError -> {
                context.showToast(context.getString(R.string.bridge_ui_compose_poll_vote_error))
            }
            Event.ClosePoll -> closePoll()
        }
    }

    BridgePollScreenContent(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        state = state,
        onMainButtonClick = {
            viewModel.onMainButtonClicked { selectedOptionNames ->
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    // Only apps accepting plain text are offered as share targets.
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, buildShareText(context, selectedOptionNames))
                }
                // Wrapping in a chooser makes the system offer the app picker on each share; the
                // null argument leaves the chooser without a custom title.
                context.startActivity(Intent.createChooser(shareIntent, null))
            }
        },
        onOptionSelected = viewModel::selectOption
    )
}
