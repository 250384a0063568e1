/*
 * Shows a man-of-the-match poll as four option views and reports which option the user taps.
 * newInstance puts the poll and the user's answer into the arguments and keeps the callback as a
 * field. onCreate reads the arguments back, and onViewCreated collects the four views and binds
 * them. The click handlers call the callback with the poll and option ids.
 */
package com.cysanix.fanscore2.ui.motm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.data.polls.Poll
import com.cysanix.fanscore2.data.polls.PollOption

class FanScoreManualMotmPollFragment : Fragment() {

    companion object {
        private const val EXTRA_POLL = "POLL"
        private const val EXTRA_ANSWER = "ANSWER"

        /**
         * The poll is parcelled and the answer id may be null. The callback is held only on this
         * instance and is not stored in the arguments.
         */
        fun newInstance(
            poll: Poll,
            answerId: String?,
            optionSelectedCallback: (String, String) -> Unit
        ): FanScoreManualMotmPollFragment {
            val args = Bundle()
            args.putParcelable(EXTRA_POLL, poll)
            args.putString(EXTRA_ANSWER, answerId)

            val fragment = FanScoreManualMotmPollFragment()
            fragment.arguments = args
            fragment.optionSelectedCallback = optionSelectedCallback

            return fragment
        }
    }

    var poll: Poll? = null
    var answerId: String? = null
    /**
     * Receives the poll id and the id of the tapped option.
     */
    var optionSelectedCallback: ((String, String) -> Unit)? = null

    val optionViews: MutableList<FanScoreManualMotmOptionView> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            poll = it.getParcelable(EXTRA_POLL)
            answerId = it.getString(EXTRA_ANSWER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_fanscore_manual_motm_poll, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing first stops a recreated view from adding to the views of the previous one.
        optionViews.clear()
        optionViews.add(view.findViewById(R.id.fanscore_motm_option_1))
        optionViews.add(view.findViewById(R.id.fanscore_motm_option_2))
        optionViews.add(view.findViewById(R.id.fanscore_motm_option_3))
        optionViews.add(view.findViewById(R.id.fanscore_motm_option_4))
        setupOptions()
    }

    private fun setupOptions() {
        val poll = poll ?: return
        // Binding needs exactly four options and four views; otherwise every option view is left
        // as inflated.
        if (poll.options.size != 4) return
        if (optionViews.size != 4) return
        // Only an open poll gets click listeners; a closed poll's options show results only.
        if (poll.active) {
            poll.options.forEachIndexed { index, option ->
                if (optionViews[index] != null) {
                    setupActivePollOption(optionViews[index], option, answerId, poll)
                }
            }
        } else {
            poll.options.forEachIndexed { index, option ->
                if (optionViews[index] != null) {
                    optionViews[index].setPollOption(option, answerId, poll)
                }
            }
        }
    }

    private fun setupActivePollOption(
        optionView: FanScoreManualMotmOptionView,
        pollOption: PollOption,
        answerId: String?,
        poll: Poll
    ) {
        optionView.setPollOption(pollOption, answerId, poll)
        optionView.setOnClickListener {
            // A null poll id is sent as an empty string. This fragment does not change its own
            // views after a click.
            optionSelectedCallback?.invoke(poll.id ?: "", pollOption.id)
        }
    }
}
