/*
 * Shows man-of-the-match polls as pages in a ViewPager, with sponsor banners above and below.
 * onCreate injects the view model factory, reads an optional match id and registers observers.
 * onViewCreated wires the pager and its arrows, then requests sponsors and polls, and the results
 * come back through those observers. Incoming polls are filtered, pushed to the pager and shown in
 * the header; while any poll is active they are re-requested every 30 seconds. Tickers are stopped
 * in onPause and restarted in onResume.
 */
package com.cysanix.fanscore2.ui.motm

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.cysanix.fanscore2.FanScore
import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.data.polls.Poll
import com.cysanix.fanscore2.data.polls.PollAnswer
import com.cysanix.fanscore2.getMinutesRemaining
import com.cysanix.network.core.ICNetwork
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * The polls and answers fields are shared by the observers, updateTitles and the inner adapter, so
 * every list change must be followed by refreshPolls and updateTitles.
 */
class FanScoreManualMotmFragment : Fragment() {

    /**
     * Set by the FanScore component in onCreate; it must be injected before the view model is
     * built from it.
     */
    @Inject
    lateinit var viewModelFactory: FanScoreManualMotmViewModelFactory

    private lateinit var viewModel: FanScoreManualMotmViewModel

    private lateinit var pollAdapter: ManualMotmPollAdapter

    /**
     * Holds the list after filtering by matchId; the adapter's page count and updateTitles' index
     * both read this list, so pager positions map one-to-one onto it.
     */
    private var polls: List<Poll> = emptyList()
    /**
     * Answers are matched to polls by pollId; a poll with no matching entry is treated as not yet
     * voted on.
     */
    private var answers: List<PollAnswer> = emptyList()

    /**
     * One-second ticker for the visible active poll, replaced each time startCountdownTimer runs.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Thirty-second refresh ticker, replaced each time pollForUpdates runs.
     */
    private var pollsDisposable: Disposable? = null

    /**
     * When set, only polls whose sourceId equals it are shown and the arrow buttons are hidden.
     */
    private var matchId: String? = null

    companion object {
        /**
         * A Bundle is only attached for a non-null id; without one, arguments stays null and the
         * fragment shows every poll.
         */
        fun newInstance(matchId: String? = null): FanScoreManualMotmFragment {
            return FanScoreManualMotmFragment().apply {
                if (matchId != null) {
                    arguments = Bundle().apply {
                        putString(EXTRA_MATCH_ID, matchId)
                    }
                }
            }
        }

        const val EXTRA_MATCH_ID = "MATCH_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FanScore.getFanScoreComponent().inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(FanScoreManualMotmViewModel::class.java)

        // The containsKey check leaves matchId null when no id was passed.
        arguments?.let {
            if (it.containsKey(EXTRA_MATCH_ID)) {
                matchId = it.getString(EXTRA_MATCH_ID)
            }
        }

        // A null sponsor value passes nulls to both banner methods, so each falls back to its
        // default drawable and sets no colour or link.
        viewModel.sponsorsReceived.observe(this, Observer {
            setupTopBanner(it?.headerBackgroundColour, it?.headerImage, it?.headerLink)
            setupBottomBanner(it?.footerBackgroundColour, it?.footerImage, it?.footerLink)
        })

        // Null values are ignored. The container is shown first and hidden again by
        // showEmptyPollsState if filtering leaves nothing, e.g. matchId "m1" with polls from
        // sources "m1" and "m2" keeps one poll, while "m3" keeps none.
        viewModel.pollsReceived.observe(this, Observer {
            if (it != null) {
                requireView().findViewById<RelativeLayout>(R.id.fanscore_manual_motm_container).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.fanscore_manual_motm_empty).visibility = View.GONE
                polls = if (matchId != null) {
                    it.filter { poll -> poll.sourceId == matchId }
                } else {
                    it
                }
                // updateTitles reads polls at the pager's page, so it must only run on a non-empty list.
                if (polls.isNotEmpty()) {
                    pollAdapter.refreshPolls()
                    updateTitles(requireView().findViewById<ViewPager>(R.id.fanscore_poll_pager).currentItem)
                    // Each fresh poll list restarts the refresh ticker, because pollForUpdates
                    // disposes the previous one.
                    pollForUpdates()
                } else {
                    showEmptyPollsState()
                }
            }
        })

        // Answers that arrive before any polls are stored and used when the polls arrive.
        viewModel.answersReceived.observe(this, Observer {
            if (it != null) {
                answers = it
                if (polls.isNotEmpty()) {
                    pollAdapter.refreshPolls()
                    updateTitles(requireView().findViewById<ViewPager>(R.id.fanscore_poll_pager).currentItem)
                }
            }
        })

        // The Snackbar is skipped when the fragment has no view.
        viewModel.networkError.observe(this, Observer {
            view?.let {
                Snackbar.make(it, R.string.fanscore_error, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    private fun hideNavigation() {
        requireView().findViewById<ImageView>(R.id.fanscore_manual_motm_navigate_left).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.fanscore_manual_motm_navigate_right).visibility = View.GONE
    }

    private fun showEmptyPollsState() {
        requireView().findViewById<RelativeLayout>(R.id.fanscore_manual_motm_container).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.fanscore_manual_motm_empty).visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fanscore_manual_motm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created here, before the first poll delivery: LiveData only delivers to
        // observers once the fragment is started, which is after onViewCreated.
        pollAdapter = ManualMotmPollAdapter()
        requireView().findViewById<ViewPager>(R.id.fanscore_poll_pager).adapter = pollAdapter

        requireView().findViewById<ViewPager>(R.id.fanscore_poll_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Only page selection changes the header; scrolling callbacks are left empty.
            override fun onPageSelected(position: Int) {
                updateTitles(position)
            }
        })

        if (matchId != null) {
            hideNavigation()
        }

        // ViewPager clamps currentItem to its page range, so tapping past the last or first page
        // keeps the current page.
        requireView().findViewById<ImageView>(R.id.fanscore_manual_motm_navigate_right).setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.fanscore_poll_pager).currentItem = requireView().findViewById<ViewPager>(R.id.fanscore_poll_pager).currentItem + 1
        }

        requireView().findViewById<ImageView>(R.id.fanscore_manual_motm_navigate_left).setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.fanscore_poll_pager).currentItem = requireView().findViewById<ViewPager>(R.id.fanscore_poll_pager).currentItem - 1
        }

        // Both requests answer through the observers registered in onCreate.
        viewModel.getSponsors()

        viewModel.getPolls()
    }

    /**
     * With no active poll no ticker runs. Each tick calls getPolls, and the resulting
     * pollsReceived delivery calls this method again, which disposes and restarts the interval, so
     * the first tick after a refresh comes 30 seconds later.
     */
    private fun pollForUpdates() {
        if (!polls.any { p -> p.active }) {
            return
        }

        pollsDisposable?.dispose()
        pollsDisposable = Observable
                .interval(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModel.getPolls() },
                        { error ->
                            Timber.e(error)
                        })
    }

    /**
     * Called by each page fragment through the lambda given to it in getItem.
     */
    fun onOptionSelected(pollId: String, optionId: String) {
        viewModel.onOptionSelected(pollId, optionId)
    }

    /**
     * item is a pager position used directly as an index into polls.
     */
    private fun updateTitles(item: Int) {
        val currentPoll = polls[item]
        requireView().findViewById<TextView>(R.id.fanscore_manual_motm_poll_title).text = currentPoll.label
        if (currentPoll.active) {
            startCountdownTimer(currentPoll)
            requireView().findViewById<TextView>(R.id.fanscore_manual_motm_time_remaining).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.fanscore_manual_motm_winner).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.fanscore_manual_motm_total_votes).visibility = View.GONE
            // For an active poll the total vote count is only shown once the user has an answer
            // with a non-null answerId for it.
            val answer = answers.firstOrNull { it.pollId == polls[item].id }
            answer?.answerId?.let {
                requireView().findViewById<TextView>(R.id.fanscore_manual_motm_total_votes).text = String.format(getString(R.string.fanscore_manual_motm_total_votes), currentPoll.votes)
                requireView().findViewById<TextView>(R.id.fanscore_manual_motm_total_votes).visibility = View.VISIBLE
            }
        } else {
            // maxByOrNull returns the first option with the highest votes on a tie, and null when there
            // are no options, which leaves the label null.
            val winner = currentPoll.options.maxByOrNull { it.votes }
            requireView().findViewById<TextView>(R.id.fanscore_manual_motm_total_votes).text = String.format(getString(R.string.fanscore_manual_motm_total_votes), currentPoll.votes)
            requireView().findViewById<TextView>(R.id.fanscore_manual_motm_winner).text = String.format(getString(R.string.fanscore_manual_motm_winner), winner?.label?.uppercase())
            requireView().findViewById<TextView>(R.id.fanscore_manual_motm_time_remaining).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.fanscore_manual_motm_winner).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.fanscore_manual_motm_total_votes).visibility = View.VISIBLE
        }
    }

    private fun startCountdownTimer(currentPoll: Poll) {
        // The label is set once immediately so it does not wait a second for the first tick.
        val minutesRemaining = currentPoll.validToDate.getMinutesRemaining().toInt()
        requireView().findViewById<TextView>(R.id.fanscore_manual_motm_time_remaining).text = String.format(getString(R.string.fanscore_manual_motm_time_remaining), resources.getQuantityString(R.plurals.minutes, minutesRemaining, minutesRemaining))

        countdownDisposable?.dispose()
        // The lambda captures currentPoll, so the ticker keeps counting towards that poll's
        // validToDate until it is replaced or disposed.
        countdownDisposable = Observable
                .interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val minutesRemaining = currentPoll.validToDate.getMinutesRemaining().toInt()
                    // Once the remaining minutes go negative the ticker stops itself and
                    // re-requests polls; the refreshed list then reaches updateTitles, which shows
                    // the poll as closed if it is no longer active. A value of 0 is still shown as
                    // a count.
                    if (minutesRemaining < 0) {
                        countdownDisposable?.dispose()
                        viewModel.getPolls()
                    } else {
                        requireView().findViewById<TextView>(R.id.fanscore_manual_motm_time_remaining).text = String.format(getString(R.string.fanscore_manual_motm_time_remaining), resources.getQuantityString(R.plurals.minutes, minutesRemaining, minutesRemaining))
                    }
                },
                        { error ->
                            Timber.e(error)
                        })
    }

    /**
     * Restarts the tickers stopped in onPause, but only once polls have been loaded.
     */
    override fun onResume() {
        super.onResume()
        if (polls.isNotEmpty()) {
            updateTitles(requireView().findViewById<ViewPager>(R.id.fanscore_poll_pager).currentItem)
            pollForUpdates()
        }
    }

    /**
     * Stopping both tickers here means no view updates or poll requests happen while the fragment
     * is paused.
     */
    override fun onPause() {
        super.onPause()
        countdownDisposable?.dispose()
        pollsDisposable?.dispose()
    }

    /**
     * Colour, link and image are applied independently; a null or empty image URL uses the default
     * header drawable.
     */
    private fun setupTopBanner(headerBackgroundColour: String?, headerImage: String?, headerLink: String?) {
        headerBackgroundColour?.let {
            requireView().findViewById<ImageView>(R.id.fanscore_top_banner_image).let {
                setBannerBackgroundColor(it, headerBackgroundColour)
            }
        }
        headerLink?.let {
            requireView().findViewById<ImageView>(R.id.fanscore_top_banner_image).let {
                setBannerLink(it, headerLink)
            }
        }
        if (headerImage != null && headerImage.isNotEmpty()) {
            requireView().findViewById<ImageView>(R.id.fanscore_top_banner_image).let {
                setBannerImage(it, headerImage)
            }
        } else {
            requireView().findViewById<ImageView>(R.id.fanscore_top_banner_image)?.setImageResource(R.drawable.fanscore_default_sponsor_header)
        }
    }

    /**
     * Same as the top banner, using the footer fields and the default footer drawable.
     */
    private fun setupBottomBanner(footerBackgroundColour: String?, footerImage: String?, footerLink: String?) {
        footerBackgroundColour?.let {
            requireView().findViewById<ImageView>(R.id.fanscore_bottom_banner_image).let {
                setBannerBackgroundColor(it, footerBackgroundColour)
            }
        }
        footerLink?.let {
            requireView().findViewById<ImageView>(R.id.fanscore_bottom_banner_image).let {
                setBannerLink(it, footerLink)
            }
        }
        if (footerImage != null && footerImage.isNotEmpty()) {
            requireView().findViewById<ImageView>(R.id.fanscore_bottom_banner_image).let {
                setBannerImage(it, footerImage)
            }
        } else {
            requireView().findViewById<ImageView>(R.id.fanscore_bottom_banner_image)?.setImageResource(R.drawable.fanscore_default_sponsor_footer)
        }
    }

    private fun setBannerBackgroundColor(view: View, color: String) {
        // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
        // IllegalArgumentException for strings it cannot parse.
        view.setBackgroundColor(Color.parseColor(color))
    }

    private fun setBannerImage(imageView: ImageView, imageUrl: String) {
        // The fallback drawable on a load error is chosen from the view's id, so the shared method
        // serves both banners.
        ICNetwork.imageLoader
                .load(imageUrl)
                .error(if (imageView.id == R.id.fanscore_top_banner_image) R.drawable.fanscore_default_sponsor_header else R.drawable.fanscore_default_sponsor_footer)
                .into(imageView)
    }

    private fun setBannerLink(view: View, link: String) {
        // The click hands the link to the view model rather than opening it here.
        view.setOnClickListener {
            viewModel.onSponsorClicked(link)
        }
    }

    /**
     * Reads the fragment's polls and answers directly, so it holds no copy and only needs
     * notifying when those fields change.
     */
    inner class ManualMotmPollAdapter : FragmentStatePagerAdapter(childFragmentManager) {

        fun refreshPolls() {
            notifyDataSetChanged()
        }

        override fun getItem(position: Int): Fragment {
            // Passes the user's answer id for this poll, or null when none exists.
            val selectedAnswer = answers.firstOrNull { it.pollId == polls[position].id }?.answerId
            return FanScoreManualMotmPollFragment.newInstance(polls[position], selectedAnswer) { poll, answer ->
                onOptionSelected(poll, answer)
            }
        }

        override fun getCount(): Int {
            return polls.size
        }

        /**
         * Returning POSITION_NONE makes ViewPager destroy and recreate every page on
         * notifyDataSetChanged, so each page gets the latest poll and answer.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }
}
