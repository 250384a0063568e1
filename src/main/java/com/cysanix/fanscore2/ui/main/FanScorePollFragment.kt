/*
 * Shows one poll's options as a list and lets the user vote by tapping an option. onCreate reads
 * the voted flag and the poll from the fragment arguments, and the poll setter sorts the options
 * as it stores them. The adapter and view holder read the fragment's poll and hasVoted directly,
 * so percentage bars appear only after a vote or once the poll is inactive. A tap posts the answer
 * on an IO thread, then asks the parent polls fragment for the user's answers, updates hasVoted,
 * re-sorts and redraws the whole list.
 */
package com.cysanix.fanscore2.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.cysanix.fanscore2.FanScore
import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.data.polls.Poll
import com.cysanix.fanscore2.data.polls.PollAnswerBody
import com.cysanix.fanscore2.data.polls.PollOption
import com.cysanix.fanscore2.data.polls.PollsService
import com.cysanix.fs.auth.data.model.TokenResponse
import com.cysanix.network.core.ICNetwork
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FanScorePollFragment : Fragment() {

    /**
     * The setter reorders the options of the given Poll object before storing it: by uiIndex while
     * the poll is open and unvoted, otherwise by votes, highest first. The result depends on
     * hasVoted at the moment of assignment.
     */
    var poll: Poll? = null
        set(value) {
            value?.let { poll ->
                if (poll.active && !hasVoted) {
                    // ordered by UI_Index
                    poll.options = poll.options.sortedBy { it.uiIndex }
                } else {
                    // ordered by Votes
                    poll.options = poll.options.sortedByDescending { it.votes }
                }
            }

            field = value
        }

    /**
     * Read by the poll setter and by every bind, so it must be set before poll is assigned.
     */
    var hasVoted: Boolean = false
    var adapter: FanScorePollAdapter? = null

    companion object {
        /**
         * Keys expected in the arguments bundle.
         */
        val POLL = "Poll"
        val VOTED = "Voted"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // VOTED is read before POLL so that the poll setter sorts using the right hasVoted value.
        arguments?.let {
            if (it.containsKey(VOTED)) {
                hasVoted = it.getBoolean(VOTED)
            }
            if (it.containsKey(POLL)) {
                poll = it.getParcelable(POLL)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fanscore_poll_full, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.fanscore_poll_recycler_view)?.layoutManager = LinearLayoutManager(context)

        adapter = FanScorePollAdapter()
        view.findViewById<RecyclerView>(R.id.fanscore_poll_recycler_view)?.adapter = adapter
    }

    inner class FanScorePollAdapter : RecyclerView.Adapter<FanScorePollItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FanScorePollItemViewHolder {
            val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_fanscore_poll_item, parent, false)

            return FanScorePollItemViewHolder(rootView)
        }

        override fun onBindViewHolder(holder: FanScorePollItemViewHolder, position: Int) {
            // Item count and binding both read poll.options, so any reassignment of the options
            // needs a notifyDataSetChanged to keep positions in step.
            poll?.options?.get(position)?.let { holder.bind(it) }
        }

        override fun getItemCount(): Int {
            return poll?.options?.size ?: 0
        }
    }

    inner class FanScorePollItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(option: PollOption) {
            view.findViewById<TextView>(R.id.fanscore_poll_title)?.text = option.label

            // A null poll also takes this branch, because null != false. Results stay hidden until
            // the user has voted or the poll is closed.
            if (!hasVoted && poll?.active != false) {
                view.findViewById<View>(R.id.fanscore_poll_percentage_bar).visibility = View.GONE
                view.findViewById<View>(R.id.fanscore_poll_percentage_bar_empty).visibility = View.GONE
                view.findViewById<TextView>(R.id.fanscore_poll_percentage)?.visibility = View.GONE
            } else {
                // Stays 0 when the option or the total has no votes, which avoids dividing by
                // zero. For example, 30 of 120 votes gives 0.25.
                var fraction = 0f

                poll?.let {
                    val totalVotes = it.votes
                    if (option.votes > 0 && totalVotes > 0) {
                        fraction = option.votes.toFloat() / totalVotes
                    }
                }

                // The filled and empty bars split the row by weight, so their weights always sum
                // to 1. For 0.25 that is 0.25 filled and 0.75 empty.
                with (view.findViewById<View>(R.id.fanscore_poll_percentage_bar)?.layoutParams as? LinearLayout.LayoutParams) {
                    this?.weight = fraction
                }
                with (view.findViewById<View>(R.id.fanscore_poll_percentage_bar_empty)?.layoutParams as? LinearLayout.LayoutParams) {
                    this?.weight = 1 - fraction
                }

                view.findViewById<TextView>(R.id.fanscore_poll_percentage)?.let {
                    // 0.25 is shown as "25.0%". String.format uses the default locale, so the
                    // decimal separator can differ.
                    it.text = String.format("%.1f%%", fraction * 100)
                }

                view.findViewById<View>(R.id.fanscore_poll_percentage_bar).visibility = View.VISIBLE
                view.findViewById<View>(R.id.fanscore_poll_percentage_bar_empty).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.fanscore_poll_percentage)?.visibility = View.VISIBLE
            }

            // Recycled holders may still carry the listener of the option they showed before, so
            // it is cleared first.
            view.setOnClickListener(null)
            // Tapping is only enabled before voting and only for a poll that has an id.
            if (!hasVoted) {
                poll?.id?.let { pollId ->
                    view.setOnClickListener {
                        val context = requireContext()
                        val tokens = TokenResponse.fromSharedPrefences(context)

                        ICNetwork.getService(getString(R.string.fanscore_polls_url), PollsService::class.java)
                            .postAnswer("Bearer ${tokens?.accessToken}", pollId, PollAnswerBody(option.id, FanScore.config.clientId))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ response ->
                                if (response.status == "success") {
                                    // get user answers
                                    (parentFragment as? FanScorePollsFragment)?.getPollAnswers { answers ->
                                        // has voted
                                        hasVoted = answers.any { a -> a.pollId == poll?.id }

                                        // The options are reassigned on the poll object itself,
                                        // bypassing the setter, so the setter's ordering rule is
                                        // repeated here with the updated hasVoted.
                                        poll?.let { p ->
                                            if (p.active && !hasVoted) {
                                                p.options = p.options.sortedBy { o -> o.uiIndex }
                                            } else {
                                                p.options = p.options.sortedByDescending { o -> o.votes }
                                            }
                                        }

                                        // A full refresh is needed because both the row order and
                                        // the visibility of the results can change for every row.
                                        adapter?.notifyDataSetChanged()
                                    }
                                }
                            }, {
                                // Only a failed request shows the error. A response whose status
                                // is not "success" does nothing.
                                Snackbar.make(view, R.string.fanscore_poll_answer_error, Snackbar.LENGTH_SHORT).show()
                            })
                    }
                }
            }
        }
    }
}
