/*
 * Shows one poll in a fully expanded bottom sheet, with its options in a RecyclerView and a single
 * action button whose label, enabled state and click action follow the poll state. The poll id
 * comes from the fragment arguments, and the view model is asked to load the poll once the view
 * exists. Each non-null view state is rendered by mapping it to adapter items through a callable
 * subscription, then styling the background and button at once. Option taps and button clicks go
 * back to the view model, which emits new states; share requests arrive through an event listener
 * registered in onCreate that opens a system chooser.
 */
package com.cysanix.bridge.ui.components.polls

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.belralin.icutils.utils.callable
import com.belralin.icutils.utils.lifecycleDisposable
import com.belralin.icutils.utils.observeNotNull
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.models.BridgeButtonTheme
import com.cysanix.bridge.core.domain.models.BridgePollTheme
import com.cysanix.bridge.ui.ICBridgeUi
import com.cysanix.bridge.ui.R
import com.cysanix.bridge.ui.components.polls.BridgePollHelper.PollState
import com.cysanix.bridge.ui.databinding.BridgePollBottomSheetFragmentBinding
import com.cysanix.bridge.ui.models.BridgeEvent
import com.cysanix.bridge.ui.util.buttonStyle
import com.cysanix.bridge.ui.util.toColorInt
import com.cysanix.bridge.ui.util.toggleButton
import com.cysanix.styling.getThemedValueColor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class BridgePollBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var viewBinding: BridgePollBottomSheetFragmentBinding
    /**
     * Built by a factory with the bridge repository, an io scheduler for work and the main-thread
     * scheduler for delivery; viewModels scopes it to this fragment, so it outlives view
     * recreation.
     */
    private val viewModel: BridgePollFragmentViewModel by viewModels {
        BridgePollFragmentViewModelFactory(
            ICBridge.bridgeRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }
    /**
     * requireNotNull throws IllegalArgumentException on first access if the fragment was not
     * created through newInstance; that first access happens in onViewCreated.
     */
    private val pollId: String by lazy { requireNotNull(arguments?.getString(POLL_ID)) }
    private lateinit var pollAdapter: BridgePollFragmentAdapter
    /**
     * Holds the mapping subscriptions made on each render in renderViewState.
     */
    private val disposables by lifecycleDisposable()

    companion object {
        // Passing the id through arguments lets the fragment manager restore it when it recreates
        // the fragment.
        fun newInstance(pollId: String): BridgePollBottomSheetFragment {
            val fragment = BridgePollBottomSheetFragment()
            fragment.arguments = bundleOf(POLL_ID to pollId)
            return fragment
        }

        private const val POLL_ID = "pollId"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The payload is cast to String by the generic helper at the end of this file.
        // FLAG_ACTIVITY_NEW_TASK is added to the chooser intent before it is started.
        ICBridgeUi.registerEventListener<String>(BridgeEvent.SHARE_POLL) { shareMessage ->
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shareMessage)
                type = "text/plain"
            }
            val chooserIntent = Intent.createChooser(shareIntent, getString(R.string.bridge_poll_fragment_share_chooser_title))
            startActivity(chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = BridgePollBottomSheetFragmentBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment's default dialog is a
        // BottomSheetDialog; setting STATE_EXPANDED opens the sheet at full height instead of its
        // peek height.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initAdapter must run before initRecyclerView, which reads the lateinit pollAdapter and
        // would throw if it were unset.
        initAdapter()
        initRecyclerView()
        observeViewModel()

        viewModel.getPoll(pollId)
    }

    private fun initAdapter() {
        // A tapped option goes to the view model, which is expected to emit a new state carrying
        // it as selectedOption.
        pollAdapter = BridgePollFragmentAdapter { selectedOption ->
            viewModel.selectOption(selectedOption)
        }
    }

    private fun initRecyclerView() {
        viewBinding.pollFragmentRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = pollAdapter

            // disable change animation on viewholder items
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; null states are
        // skipped.
        viewModel.viewState.observeNotNull(viewLifecycleOwner, ::renderViewState)
    }

    private fun renderViewState(viewState: BridgePollFragmentViewState) {
        // When the user has not picked anything, the selection falls back to the option the poll
        // already marks as selected; if none is marked, selectedOption is null.
        callable {
            BridgePollFragmentAdapterMapper.mapToAdapterItems(
                pollState = viewState.pollState,
                poll = viewState.poll,
                selectedOption = viewState.selectedOption
                    ?: viewState.poll?.options?.firstOrNull { option -> option.selected }?.id
            )
        }.subscribeBy(
            onError = Timber::e,
            onSuccess = { viewStateList ->
                pollAdapter.submitList(viewStateList)

                // Refresh the carousel item, if present
                viewStateList.indexOfFirst { it is BridgePollFragmentAdapter.Item.Carousel }.let { index ->
                    if (index >= 0) {
                        // indexOfFirst returns -1 when no carousel exists, hence the check;
                        // notifyItemChanged forces that one position to rebind after the list is
                        // submitted.
                        pollAdapter.notifyItemChanged(index)
                    }
                }
            }
        ).addTo(disposables)

        // Styling does not wait for the mapping. The question defaults to an empty string.
        // hasSuccessMessage is true when any option has a post-vote message and false when the
        // poll or its options are null.
        style(
            pollState = viewState.pollState,
            pollId = pollId,
            selectedOption = viewState.selectedOption,
            theme = viewState.poll?.uiConfig?.theme,
            showShareButton = viewState.poll?.showShareButton,
            question = viewState.poll?.label ?: "",
            hasSuccessMessage = viewState.poll?.options?.any { it.postVoteMessage != null } ?: false
        )

        // Post the scroll so it runs after the list update
        viewBinding.root.post {
            // Only event content equal to true scrolls; null or false does nothing. The extra 100
            // ms delay gives the submitted list time to apply before jumping to position 0.
            viewState.scrollToTop?.content?.takeIf { it }?.let {
                viewBinding.root.postDelayed({
                    viewBinding.pollFragmentRecyclerView.scrollToPosition(0)
                }, 100L)
            }
        }
    }

    private fun style(pollState: PollState, pollId: String, selectedOption: String?, theme: BridgePollTheme?, showShareButton: Boolean?, question: String, hasSuccessMessage: Boolean) {
        // The theme's background color is used when present; otherwise the context's
        // backgroundColor attribute is used, with white as its fallback.
        viewBinding.root.setBackgroundColor(
            theme?.backgroundColor?.toColorInt()
                ?: requireContext().getThemedValueColor(R.attr.backgroundColor, Color.WHITE)
        )

        viewBinding.pollFragmentActionButton.run {
            // Every field is null when the poll has no theme.
            buttonStyle(
                BridgeButtonTheme(
                    theme?.buttonFont,
                    theme?.buttonFontColor,
                    theme?.buttonRadius,
                    theme?.buttonBorderColor,
                    theme?.buttonBackgroundColor,
                )
            )
            // Each state picks one setter, and a null showShareButton counts as false. HAS_VOTED
            // and NOT_VOTED pairs that share a branch get the same button. For example, both
            // CLOSED_HIDE_RESULTS states go to setButtonClosedHideResults. Vote-now passes true
            // only for OPEN_SHOW_RESULTS_NOT_VOTED, which tells the vote call whether results are
            // shown.
            when (pollState) {
                PollState.LOADING -> setButtonLoading(this, theme)
                PollState.PENDING -> setButtonPending(this, theme)
                PollState.OPEN_SHOW_RESULTS_NOT_VOTED -> setButtonVoteNow(this, pollId, selectedOption, theme, true, hasSuccessMessage)
                PollState.OPEN_HIDE_RESULTS_NOT_VOTED -> setButtonVoteNow(this, pollId, selectedOption, theme, false, hasSuccessMessage)
                PollState.SUCCESS_HIDE_RESULTS -> setButtonSuccessHideResults(this, theme)
                PollState.SUCCESS_SHOW_RESULTS -> setButtonSuccessShowResults(this, theme)
                PollState.OPEN_SHOW_RESULTS_HAS_VOTED,
                PollState.OPEN_HIDE_RESULTS_HAS_VOTED -> setButtonOpen(this, showShareButton ?: false, question, theme)
                PollState.CLOSED_HIDE_RESULTS_NOT_VOTED,
                PollState.CLOSED_HIDE_RESULTS_HAS_VOTED -> setButtonClosedHideResults(this, showShareButton ?: false, theme)
                PollState.CLOSED_SHOW_RESULTS_NOT_VOTED,
                PollState.CLOSED_SHOW_RESULTS_HAS_VOTED -> setButtonClosedShowResults(this, showShareButton ?: false, question, theme)
            }
        }
    }

    private fun setButtonLoading(button: MaterialButton, theme: BridgePollTheme?) {
        // The loading state shows an empty, disabled button.
        button.text = ""
        button.toggleButton(isEnabled = false, theme)
    }

    private fun setButtonPending(button: MaterialButton, theme: BridgePollTheme?) {
        button.text = getString(R.string.bridge_poll_block_button_pending)
        button.toggleButton(isEnabled = false, theme)
    }

    private fun setButtonVoteNow(button: MaterialButton, pollId: String, selectedOption: String?, theme: BridgePollTheme?, showAnswerResults: Boolean, hasSuccessMessage: Boolean) {
        button.text = getString(R.string.bridge_poll_fragment_button_voting)
        // The button is enabled only for a non-null, non-empty option id. The click handler checks
        // again with let, so a null selection casts no vote.
        button.toggleButton(isEnabled = !selectedOption.isNullOrEmpty(), theme)
        button.setOnClickListener {
            selectedOption?.let { viewModel.voteOnPoll(pollId, it, showAnswerResults, hasSuccessMessage) }
        }
    }

    private fun setButtonSuccessHideResults(button: MaterialButton, theme: BridgePollTheme?) {
        button.text = getString(R.string.bridge_poll_fragment_button_continue)
        button.toggleButton(isEnabled = true, theme)
        // Continue moves to the user's own vote without reloading the poll.
        button.setOnClickListener { viewModel.showMyVote() }
    }

    private fun setButtonSuccessShowResults(button: MaterialButton, theme: BridgePollTheme?) {
        button.text = getString(R.string.bridge_poll_fragment_button_success)
        button.toggleButton(isEnabled = true, theme)
        button.setOnClickListener {
            // The view switches to results first, then the poll is reloaded with showLoading true,
            // which the helper below forwards as withDelay.
            viewModel.showResults()
            viewModel.getPoll(pollId, showLoading = true)
        }
    }

    private fun setButtonClosedShowResults(button: MaterialButton, showShareButton: Boolean, question: String, theme: BridgePollTheme?) {
        button.toggleButton(isEnabled = true, theme)

        if (showShareButton) {
            button.text = getString(R.string.bridge_poll_fragment_button_share_results)
            button.setOnClickListener {
                // The share text is built from the question and the app's user-facing name, and a
                // separate link line is built from the universal download link; the view model
                // receives both.
                val sharePollMessage = getString(R.string.bridge_poll_fragment_share_message_results, question, ICBridgeUi.userFacingAppName)
                val sharePollMessageLink = getString(R.string.bridge_poll_fragment_share_message_results_app_link, ICBridgeUi.appUniversalDownloadLink)
                viewModel.sharePoll(sharePollMessage, sharePollMessageLink)
            }
        } else {
            button.text = getString(R.string.bridge_poll_fragment_button_finish)
            button.setOnClickListener { dismiss() }
        }
    }

    /**
     * This matches the closed-show-results case but uses the voted share strings and the
     * share-poll label.
     */
    private fun setButtonOpen(button: MaterialButton, showShareButton: Boolean, question: String, theme: BridgePollTheme?) {
        button.toggleButton(isEnabled = true, theme)
        if (showShareButton) {
            button.text = getString(R.string.bridge_poll_fragment_button_share_poll)
            button.setOnClickListener {
                val sharePollMessage = getString(R.string.bridge_poll_fragment_share_message_voted, question, ICBridgeUi.userFacingAppName)
                val sharePollMessageLink = getString(R.string.bridge_poll_fragment_share_message_voted_app_link, ICBridgeUi.appUniversalDownloadLink)
                viewModel.sharePoll(sharePollMessage, sharePollMessageLink)
            }
        } else {
            button.text = getString(R.string.bridge_poll_fragment_button_finish)
            button.setOnClickListener { dismiss() }
        }
    }

    private fun setButtonClosedHideResults(button: MaterialButton, showShareButton: Boolean, theme: BridgePollTheme?) {
        // With sharing on, the button shows the share-results label but is disabled, and no new
        // click listener is set here.
        if (showShareButton) {
            button.toggleButton(isEnabled = false, theme)
            button.text = getString(R.string.bridge_poll_fragment_button_share_results)
        } else {
            button.toggleButton(isEnabled = true, theme)
            button.text = getString(R.string.bridge_poll_fragment_button_finish)
            button.setOnClickListener { dismiss() }
        }
    }
}

// The calls above under the argument and member names they use; each forwards to the one it names.
private fun MaterialButton.toggleButton(isEnabled: Boolean, theme: BridgePollTheme?) =
    toggleButton(enabled = isEnabled, theme = theme)

/**
 * Maps the showLoading name used above onto the view model's withDelay parameter.
 */
private fun BridgePollFragmentViewModel.getPoll(pollId: String, showLoading: Boolean) = getPoll(pollId, withDelay = showLoading)

/**
 * Exposes the event's getContent result as a property so that renderViewState can chain on it.
 */
private val <T> com.belralin.icutils.utils.ui.UIEvent<T>.content: T? get() = getContent()

/**
 * The cast to T is unchecked here, so a payload of another type fails only where the listener uses
 * it as T, such as the share intent's text extra.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> ICBridgeUi.registerEventListener(event: BridgeEvent, eventListener: (T) -> Unit) =
    registerEventListener(event) { entryId -> eventListener(entryId as T) }
