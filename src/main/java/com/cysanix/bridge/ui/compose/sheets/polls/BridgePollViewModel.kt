/*
 * Holds the state of a poll sheet and turns its single main button into a vote, a state switch, a
 * share or a close, depending on the current poll state. loadPoll fetches the poll block, derives
 * its state and preselects the option already marked as selected, and selectOption toggles the
 * local choice while voting is allowed. A vote is posted on the default dispatcher; the result
 * either emits VoteError or stores the returned option and picks the next state. One-off signals
 * go out through events, while everything rendered reads from viewState.
 */
package com.cysanix.bridge.ui.compose.sheets.polls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.analytics.core.domain.usecase.SendAnalyticsEventsUseCase
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.voteOnPoll
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.usecase.LoadPollBlockUseCase
import com.cysanix.bridge.core.utils.PollOpenAnalyticsEvent
import com.cysanix.bridge.ui.compose.BridgePollState
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.getPollState
import com.cysanix.bridge.ui.compose.mapNewOption
import com.cysanix.bridge.ui.compose.models.BridgeEvent
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class BridgePollViewModel @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val bridgeDataSource: BridgeDataSource,
    private val loadPollBlockUseCase: LoadPollBlockUseCase,
    private val sendAnalyticsEventsUseCase: SendAnalyticsEventsUseCase,
) : ViewModel() {

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    private val _events = MutableSharedFlow<Event>()
    val events: SharedFlow<Event> = _events.asSharedFlow()

    /**
     * trackImpressions defaults to false, so the reload that showResults schedules sends no second
     * open event.
     */
    fun loadPoll(pollId: String, trackImpressions: Boolean = false) {
        viewModelScope.launch(dispatchers.default) {
            val poll = loadPollBlockUseCase(pollId)
            val pollState = poll.getPollState()

            if (trackImpressions) {
                trackPoll(poll)
            }
            // selectedOption becomes the first option flagged as selected, or null when none is
            // flagged or options is null.
            _viewState.update { it.copy(poll = poll, pollState = pollState, selectedOption = poll.options?.firstOrNull { option -> option.selected }) }
        }
    }

    /**
     * getShareText receives the poll label trimmed, or an empty string when the label is null.
     */
    fun onMainButtonClicked(getShareText: (String) -> String) {
        val pollState = viewState.value.pollState
        val poll = viewState.value.poll
        val enableShare = poll?.showShareButton ?: false

        when (pollState) {
            BridgePollState.OPEN_HIDE_RESULTS_NOT_VOTED -> voteOnPoll()
            BridgePollState.OPEN_SHOW_RESULTS_NOT_VOTED -> voteOnPoll()
            BridgePollState.SUCCESS_HIDE_RESULTS -> showMyVote()
            BridgePollState.SUCCESS_SHOW_RESULTS -> showResults()
            // In these voted or closed states the button shares only when showShareButton is true;
            // a null poll counts as false and closes.
            BridgePollState.OPEN_SHOW_RESULTS_HAS_VOTED,
            BridgePollState.OPEN_HIDE_RESULTS_HAS_VOTED,
            BridgePollState.CLOSED_SHOW_RESULTS_HAS_VOTED,
            BridgePollState.CLOSED_SHOW_RESULTS_NOT_VOTED -> if (enableShare) sharePoll(getShareText) else closePoll()
            else -> closePoll()
        }
    }

    private fun voteOnPoll() {
        val option = viewState.value.selectedOption
        val poll = viewState.value.poll
        // Both flags are read before launching, so the coroutine works from the state at the
        // moment of the click, not from later updates.
        val showSuccess = poll?.options?.any { it.postVoteMessage != null } ?: false
        val hasVotedShowResults = viewState.value.pollState.showResults()

        viewModelScope.launch(dispatchers.default) {
            runCatching {
                val pollBlock = requireNotNull(poll)
                val pollOption = requireNotNull(option)
                bridgeDataSource.voteOnPoll(
                    clientId = pollBlock.clientId,
                    authToken = ICBridge.handleAuthTokenRequest(),
                    pollId = pollBlock.pollId,
                    option = pollOption,
                    useAuthToken = true,
                )
            }.onFailure {
                // A missing poll or selected option fails requireNotNull and ends here, exactly
                // like a failed request.
                _events.emit(Event.VoteError)
            }.onSuccess { newOption ->
                val updatedPoll = poll?.mapNewOption(newOption)
                // Example: an option with a postVoteMessage and a state whose results are hidden
                // gives SUCCESS_HIDE_RESULTS, and the next button press then calls showMyVote.
                val nextState = if (showSuccess && hasVotedShowResults) {
                    BridgePollState.SUCCESS_SHOW_RESULTS
                } else if (showSuccess && !hasVotedShowResults) {
                    BridgePollState.SUCCESS_HIDE_RESULTS
                } else if (!showSuccess && hasVotedShowResults) {
                    BridgePollState.OPEN_SHOW_RESULTS_HAS_VOTED
                } else {
                    BridgePollState.OPEN_HIDE_RESULTS_HAS_VOTED
                }
                _viewState.update { it.copy(poll = updatedPoll, pollState = nextState, selectedOption = newOption) }
            }
        }
    }

    fun selectOption(option: ContentBlock.PollBlock.PollOption) {
        if (viewState.value.canSelectOptions) {
            // Options are matched by id, so tapping the already selected option clears the
            // selection instead of reselecting it.
            val newSelection = if (viewState.value.selectedOption?.id == option.id) {
                null
            } else {
                option
            }
            _viewState.update { it.copy(selectedOption = newSelection) }
        }
    }

    private fun showResults() {
        viewModelScope.launch(dispatchers.default) {
            _viewState.update { it.copy(pollState = BridgePollState.OPEN_SHOW_RESULTS_HAS_VOTED) }

            // The state change above is kept even when there is no poll to reload.
            val poll = viewState.value.poll ?: return@launch
            // After 20 seconds the poll is reloaded, and the state getPollState derives replaces
            // the one set above; clearing the ViewModel cancels this wait.
            delay(20.seconds)
            loadPoll(poll.pollId)
        }
    }

    private fun showMyVote() {
        _viewState.update { it.copy(pollState = BridgePollState.OPEN_HIDE_RESULTS_HAS_VOTED) }
    }

    private fun closePoll() {
        viewModelScope.launch {
            // With no collector subscribed, emit returns at once and the event is lost, because
            // the flow has no replay.
            _events.emit(Event.ClosePoll)
        }
    }

    private fun sharePoll(getShareText: (String) -> String) {
        val poll = viewState.value.poll ?: return
        val pollText = poll.label?.trim() ?: ""

        ICBridgeUICompose.handleEvent(
            BridgeEvent.SharePollEvent(
                data = poll,
                sharePayload = getShareText(pollText),
            ),
        )
    }

    private suspend fun trackPoll(poll: ContentBlock.PollBlock) {
        // Any failure while building or sending the analytics event is swallowed, so loadPoll
        // still goes on to update the view state.
        runCatching {
            PollOpenAnalyticsEvent.fromPoll(poll)?.let { event ->
                sendAnalyticsEventsUseCase(event)
            }
        }
    }

    sealed class Event {
        object ClosePoll : Event()
        object VoteError : Event()
    }

    data class ViewState(
        val poll: ContentBlock.PollBlock? = null,
        val pollState: BridgePollState = BridgePollState.PENDING,
        val selectedOption: ContentBlock.PollBlock.PollOption? = null,
    ) {
        /**
         * Computed once per ViewState instance, so every copy with a new pollState recomputes it.
         */
        val canSelectOptions = pollState.canVote()
    }
}
