/*
 * Holds the poll screen's state in one LiveData and changes it only by replacing it with copies.
 * getPoll fetches a poll block on the io scheduler after an auth token request and publishes it on
 * the ui scheduler. voteOnPoll sends a vote and then applies that vote locally to the stored poll.
 * The other methods only rewrite the selection or poll state, or forward a share message to
 * ICBridgeUi, and every network chain is added to disposables. voteOnPoll reads the poll from the
 * current state, so getPoll must have succeeded first; otherwise the vote fails and only voteError
 * is raised.
 */
package com.cysanix.bridge.ui.components.polls

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belralin.icutils.utils.DisposingViewModel
import com.belralin.icutils.utils.ui.UIEvent
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.ICBridgeUi
import com.cysanix.bridge.ui.components.polls.BridgePollHelper.PollState
import com.cysanix.bridge.ui.models.BridgeEvent
import com.cysanix.network2.core.utils.getTokenString

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.rx2.rxSingle

import java.util.concurrent.TimeUnit

import timber.log.Timber

internal class BridgePollFragmentViewModel(
    private val bridgeRepository: BridgeDataSource,
    private val io: Scheduler,
    private val ui: Scheduler
) : DisposingViewModel() {

    /**
     * Starts with a default state and is only ever assigned copies of a non-null value, so the
     * requireNotNull in currentViewState does not fail.
     */
    private val _viewState = MutableLiveData(BridgePollFragmentViewState())
    private val currentViewState: BridgePollFragmentViewState
        get() = requireNotNull(_viewState.value)

    val viewState: LiveData<BridgePollFragmentViewState>
        get() = _viewState

    /**
     * withDelay picks a 20 second or zero wait before the fetch and also decides scrolling: only
     * an undelayed fetch sets scrollToTop. On error the failure is only logged and the state is
     * left as it was.
     */
    fun getPoll(pollId: String, withDelay: Boolean = false) {
        ICBridgeUi
            .handleAuthTokenRequest()
            .flatMap { authToken ->
                // The delay lets the request get past the server caches
                Single.timer(if (withDelay) 20L else 0L, TimeUnit.SECONDS)
                    .flatMap {
                        rxSingle { bridgeRepository.getPollBlock(pollId, getTokenString(authToken)) }
                    }
            }
            .subscribeOn(io)
            .observeOn(ui)
            .subscribeBy(
                onError = { error ->
                    Timber.e(error)
                },
                onSuccess = { pollBlock ->
                    _viewState.value = currentViewState.copy(
                        poll = pollBlock,
                        pollState = BridgePollHelper.getPollState(pollBlock),
                        scrollToTop = if (!withDelay) UIEvent(true) else null
                    )
                }
            )
            .addTo(disposables)
    }

    /**
     * On failure only voteError is raised, and the poll and selection stay as they were. On
     * success the new state follows from the two flags: with a success message, the results are
     * either shown or hidden; without one, the poll stays open, is marked as voted, and the results
     * are either shown or hidden.
     */
    fun voteOnPoll(pollId: String, answerId: String, showResults: Boolean, hasSuccessMessage: Boolean) {
        // Captured once at call time. If it is null, requireNotNull throws inside rxSingle; if no
        // option has answerId, first throws. Either way the chain ends in onError.
        val poll = currentViewState.poll
        ICBridgeUi
            .handleAuthTokenRequest()
            .flatMap { authToken ->
                rxSingle {
                    // The local vote count is bumped by getFakePollState, so the repository leaves it.
                    bridgeRepository.voteOnPoll(
                        requireNotNull(poll).clientId,
                        getTokenString(authToken),
                        pollId,
                        poll.options.orEmpty().first { it.id == answerId },
                        false
                    )
                }
            }
            .subscribeOn(io)
            .observeOn(ui)
            .subscribeBy(
                onError = { error ->
                    _viewState.value = currentViewState.copy(
                        voteError = UIEvent(true)
                    )
                },
                onSuccess = {
                    val pollState = if (hasSuccessMessage) {
                        if (showResults) PollState.SUCCESS_SHOW_RESULTS else PollState.SUCCESS_HIDE_RESULTS
                    } else {
                        if (showResults) PollState.OPEN_SHOW_RESULTS_HAS_VOTED else PollState.OPEN_HIDE_RESULTS_HAS_VOTED
                    }
                    val poll = getFakePollState(currentViewState.poll, answerId)
                    _viewState.value = currentViewState.copy(
                        poll = poll,
                        pollState = pollState,
                        selectedOption = answerId,
                    )
                }
            )
            .addTo(disposables)
    }

    /**
     * Returns a copy with the chosen option's count raised by one and only that option marked
     * selected. For example, option votes 3 and 5 with the second chosen become 3 and 6, and a
     * total of 8 becomes 9. A null poll gives null, and a null total stays null. It is given the
     * poll read from the state at success time, not the one captured when the vote started.
     */
    private fun getFakePollState(
        pollBlock: ContentBlock.PollBlock?,
        answerId: String
    ): ContentBlock.PollBlock? {

        val options = pollBlock
            ?.options
            ?.map { resource ->
                resource.copy(
                    votes = if (resource.id == answerId) resource.votes + 1
                    else resource.votes,
                    selected = resource.id == answerId
                )
            }
        return pollBlock?.copy(
            votes = pollBlock.votes?.plus(1),
            options = options,
        )
    }

    /**
     * Toggles the selection: choosing the already selected option clears it, and any other option
     * replaces it.
     */
    fun selectOption(optionId: String) {
        if (currentViewState.selectedOption == optionId) {
            // User has selected the already selected option, so deselect it
            _viewState.value = currentViewState.copy(
                selectedOption = null
            )
        } else {
            _viewState.value = currentViewState.copy(
                selectedOption = optionId
            )
        }
    }

    /**
     * Switches between showing results and showing the user's own vote without any network call;
     * both set a has-voted state whether or not a vote was sent.
     */
    fun showResults() {
        _viewState.value = currentViewState.copy(
            pollState = PollState.OPEN_SHOW_RESULTS_HAS_VOTED
        )
    }

    fun showMyVote() {
        _viewState.value = currentViewState.copy(
            pollState = PollState.OPEN_HIDE_RESULTS_HAS_VOTED
        )
    }

    fun sharePoll(shareMessage: String, shareMessageAppLink: String) {
        val message = StringBuilder().apply {
            append(shareMessage)
            // The app link text is appended, after a space, only when ICBridgeUi reports a
            // non-empty download link.
            if (!ICBridgeUi.appUniversalDownloadLink.isNullOrEmpty()) {
                append(" $shareMessageAppLink")
            }
        }.toString()
        sendShareEvent(message)
    }

    private fun sendShareEvent(shareMessage: String) {
        ICBridgeUi.handleEvent(BridgeEvent.SHARE_POLL, shareMessage)
    }
}
