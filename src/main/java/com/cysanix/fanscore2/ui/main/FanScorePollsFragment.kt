/*
 * Shows a swipeable pager of polls, one child fragment per poll, with a header for the selected
 * poll's question, expiry and vote count. Once the view exists it builds the pager adapter and the
 * service. It then fetches the user's poll answers and, whether that succeeds or fails, fetches
 * the polls, keeping only those of type MANUAL. Assigning polls sorts them against the answers
 * already held, so answers must load first for the ordering and each page's voted flag to be
 * right. The selected page index is shared by the page listener, the arrow buttons and
 * drawPageCounter, and all subscriptions are cleared when the view is destroyed.
 */
package com.cysanix.fanscore2.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.cysanix.fanscore2.FanScore
import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.data.polls.Poll
import com.cysanix.fanscore2.data.polls.PollAnswer
import com.cysanix.fanscore2.data.polls.PollsService
import com.cysanix.fs.auth.data.model.TokenResponse
import com.cysanix.network.core.ICNetwork
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import timber.log.Timber

class FanScorePollsFragment : Fragment() {
    /**
     * Built in onViewCreated; until then it is null and the safe calls in getPollAnswers and
     * fetchPolls do nothing.
     */
    var service: PollsService? = null

    /**
     * Holds both network subscriptions so they can be dropped together when the view goes away.
     */
    private val disposables = CompositeDisposable()

    var polls: List<Poll> = emptyList()
        set(value) {
            // Active polls not yet answered come first, then active polls, then by expiry and start date
            field = value.sortedWith(Comparator polls@{ poll, poll1 ->
                val pollOpen = poll.active && !pollAnswers.any { it.pollId == poll.id }
                val poll1Open = poll1.active && !pollAnswers.any { it.pollId == poll1.id }

                // Example: poll A is active and unanswered, poll B is active and answered; A is
                // open and B is not, so this returns -1 and A sorts before B.
                if (pollOpen != poll1Open) {
                    if (!pollOpen) return@polls 1
                    else return@polls -1
                }

                // Reached only when both polls are open or both are not, so among the rest an
                // active answered poll still comes before an inactive one.
                if (poll.active && !poll1.active) return@polls -1
                if (!poll.active && poll1.active) return@polls 1
                // Earlier validToDate wins, then earlier validFromDate; fully equal polls return 0
                // and keep their incoming order, as sortedWith is stable.
                if (poll.validToDate.before(poll1.validToDate)) return@polls -1
                if (poll1.validToDate.before(poll.validToDate)) return@polls 1
                if (poll.validFromDate.before(poll1.validFromDate)) return@polls -1
                if (poll1.validFromDate.before(poll.validFromDate)) return@polls 1
                0
            })
            // The child fragments are rebuilt before the notify so getCount already reports the
            // new list size.
            adapter?.setPolls()
            adapter?.notifyDataSetChanged()
        }

    /**
     * Changing this alone does not re-sort polls or rebuild pages; only a later assignment to
     * polls picks it up.
     */
    var pollAnswers: List<PollAnswer> = emptyList()

    /**
     * Written by the page listener and pushed back into the pager after each polls load, so the
     * page survives a refresh.
     */
    var currentPage: Int = 0

    var adapter: FanScorePollAdapter? = null

    /**
     * Pages are prebuilt in setPolls and getItem returns the same instance for a position rather
     * than creating one on demand.
     */
    inner class FanScorePollAdapter() : FragmentStatePagerAdapter(childFragmentManager) {
        private val fragments: MutableList<FanScorePollFragment> = mutableListOf()

        /**
         * Clears first so a reload replaces the pages, then passes each poll and its voted flag as
         * arguments in sorted order.
         */
        fun setPolls() {
            fragments.clear()
            polls.forEach { poll ->
                val fragment = FanScorePollFragment()
                val arguments = Bundle()
                arguments.putParcelable(FanScorePollFragment.POLL, poll)
                arguments.putBoolean(FanScorePollFragment.VOTED, hasVoted(poll))
                fragment.setArguments(arguments)
                fragments.add(fragment)
            }
        }

        override fun getItem(position: Int): Fragment {
            return fragments.get(position)
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fanscore_polls_full, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each page change records the index and redraws the header for the new poll.
        view.findViewById<ViewPager>(R.id.fanscore_polls_view_pager)?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                currentPage = position
                drawPageCounter()
            }
        })

        // Moves one page back with animation; drawPageCounter hides this arrow on the first page.
        view.findViewById<ImageView>(R.id.fanscore_polls_prev)?.apply {
            setOnClickListener {
                view.findViewById<ViewPager>(R.id.fanscore_polls_view_pager)?.apply {
                    setCurrentItem(view.findViewById<ViewPager>(
                        R.id.fanscore_polls_view_pager)!!.currentItem - 1, true)
                }
            }
        }

        view.findViewById<ImageView>(R.id.fanscore_polls_next)?.apply {
            setOnClickListener {
                view.findViewById<ViewPager>(R.id.fanscore_polls_view_pager)?.apply {
                    setCurrentItem(view.findViewById<ViewPager>(
                        R.id.fanscore_polls_view_pager)!!.currentItem + 1, true)
                }
            }
        }

        // Attached before any fetch, so the polls setter finds a non-null adapter to fill.
        adapter = FanScorePollAdapter().also {
            view.findViewById<ViewPager>(R.id.fanscore_polls_view_pager)?.adapter = it
        }

        // Fetching answers here starts the chain that ends in fetchPolls.
        val pollsUrl = getString(R.string.fanscore_polls_url)
        service = ICNetwork.getService(pollsUrl, PollsService::class.java)
        getPollAnswers()
    }

    override fun onDestroyView() {
        // clear disposes the subscriptions but leaves the container usable if a new view is
        // created.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The optional callback runs only when a non-empty list arrives.
     */
    fun getPollAnswers(callback: ((List<PollAnswer>) -> Unit)? = null) {
        val context = requireContext()
        val token = TokenResponse.fromSharedPrefences(context)

        service?.getPollAnswers(
            "Bearer ${token?.accessToken}",
            null,
            FanScore.config.clientId
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ pollAnswersResponse ->
                if (!pollAnswersResponse.data.isEmpty()) {
                    pollAnswers = pollAnswersResponse.data
                    callback?.invoke(pollAnswersResponse.data)
                }
                fetchPolls()
            }, { throwable ->
                Timber.e(throwable, "Error requesting Poll Answers")
                view?.let { Snackbar.make(it, R.string.fanscore_polls_error, Snackbar.LENGTH_LONG).show() }
                // On failure polls are still loaded, sorted against whatever answers are already
                // held.
                fetchPolls()
            })?.let { disposables.add(it) }
    }

    fun fetchPolls() {
        service?.getPolls(null, FanScore.config.clientId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ pollsResponse ->
                var manualPolls: MutableList<Poll> = ArrayList()
                for (poll in pollsResponse.data) {
                    if (poll.type == "MANUAL") {
                        manualPolls.add(poll)
                    }
                }
                // This assignment runs the sorting setter and rebuilds the pager's pages.
                polls = manualPolls
                drawPageCounter()
                view?.findViewById<ViewPager>(R.id.fanscore_polls_view_pager)?.setCurrentItem(currentPage)
            }, { throwable ->
                Timber.e(throwable, "Error requesting Poll")
                view?.let { Snackbar.make(it, R.string.fanscore_polls_error, Snackbar.LENGTH_LONG).show() }
            })?.let { disposables.add(it) }
    }

    fun drawPageCounter() {
        // Shadows the field with the pager's real position, or 0 when there is no view.
        val currentPage = view?.findViewById<ViewPager>(R.id.fanscore_polls_view_pager)?.currentItem ?: 0

        if (polls.isNotEmpty()) {
            // Reduces to voted or inactive: an active unanswered poll shows no count, while an
            // inactive poll with 12 votes shows the formatted count, and any poll with 0 votes
            // shows an empty string.
            val votesForExpiry = if (hasVoted(polls[currentPage]) || (!hasVoted(polls[currentPage]) && !polls[currentPage].active)) {
                if (polls[currentPage].votes > 0) {
                    getString(R.string.fanscore_polls_expiry_votes_format, polls[currentPage].votes)
                } else {
                    ""
                }
            } else {
                ""
            }
            val dateFormat = SimpleDateFormat("EEEE, d MMM, HH:mm")
            view?.findViewById<TextView>(R.id.fanscore_polls_expiry)?.text =
                getString(R.string.fanscore_polls_expiry_format, dateFormat.format(polls[currentPage].validToDate), votesForExpiry)
            view?.findViewById<TextView>(R.id.fanscore_polls_question)?.text = polls[currentPage].label

            // For example the third of five pages shows "3/5".
            view?.findViewById<TextView>(R.id.fanscore_polls_page_count)?.text = String.format("%d/%d", currentPage + 1, adapter?.count)

            view?.findViewById<ImageView>(R.id.fanscore_polls_prev)?.visibility = if (currentPage == 0) View.GONE else View.VISIBLE

            // Hidden on the last page; with four pages that is when currentPage is 3.
            view?.findViewById<ImageView>(R.id.fanscore_polls_next)?.visibility = if (currentPage == adapter?.count?.minus(1)) View.GONE else View.VISIBLE
        } else {
            // With no polls only the counter is reset; the question and expiry text keep their
            // earlier values.
            view?.findViewById<TextView>(R.id.fanscore_polls_page_count)?.text = "0/0"
        }


    }

    /**
     * True when any held answer carries this poll's id.
     */
    fun hasVoted(poll: Poll): Boolean {
        return pollAnswers.any {
            it.pollId == poll.id
        }
    }
}
