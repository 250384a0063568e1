/*
 * Shows leaderboards under three fixed top-level tabs (round, month, season), each of which
 * rebinds one shared nested TabLayout and ViewPager to its own pager adapter. onCreate builds the
 * view model and subscribes to its error and tab LiveData. onViewCreated sets the toolbar, creates
 * the adapters and top-level tabs, and only then requests metadata. When tab data arrives the
 * round adapter is shown. Every adapter reads its pages from viewModel.tabs.value, so each one
 * reports zero pages until that value is set.
 */
package com.cysanix.fs.leaderboard.ui.multi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.cysanix.fs.common.ui.toolbar.FanScoreToolbar
import com.cysanix.fs.leaderboard.ui.R
import com.cysanix.fs.leaderboard.ui.leaderboard.LeaderboardFragment
import com.cysanix.fs.predictor.FanScorePredictor
import com.cysanix.tracker.core.startScreenTracking
import com.cysanix.tracker.core.models.Screen
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DateFormatSymbols

open class MultiLeaderboardFragment : Fragment() {

    /**
     * Tab order follows declaration order: tabs are added in values() order and a selected
     * position is matched back through ordinal, so reordering constants changes both sides
     * together.
     */
    enum class LeaderboardType {
        ROUND, MONTH, SEASON
    }

    companion object {
        fun newInstance() = MultiLeaderboardFragment()

        private const val SCREEN_NAME = "Leaderboard"
        private const val SCREEN_CONTENT_ID = "predictor"
    }

    private lateinit var roundAdapter: RoundViewPagerAdapter
    private lateinit var monthAdapter: MonthViewPagerAdapter
    private lateinit var seasonAdapter: SeasonViewPagerAdapter

    /**
     * A protected setter and an open initViewModel let a subclass supply its own view model.
     */
    lateinit var viewModel: MultiLeaderboardViewModel
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the observe calls below, which read the lateinit viewModel.
        initViewModel()
        observeShowGenericError()
        observeTabs()

        startScreenTracking()
    }

    open fun initViewModel() {
        // The factory passes the predictor repository, an IO scheduler for work and the
        // main-thread scheduler for delivering results.
        viewModel = ViewModelProviders.of(this, MulitLeaderboardViewModelFactory(
                FanScorePredictor.predictorRepository,
                Schedulers.io(),
                AndroidSchedulers.mainThread()
        )).get(MultiLeaderboardViewModel::class.java)
    }

    protected open fun startScreenTracking() {
        startScreenTracking(
            lifecycle,
            Screen(SCREEN_NAME, SCREEN_CONTENT_ID),
            activity
        )
    }

    private fun observeTabs() {
        // Any emission of tabs, whatever its content, switches the pager to the round adapter,
        // even while another top-level tab is selected.
        viewModel.tabs.observe(this, Observer {
            showRounds()
        })
    }

    private fun observeShowGenericError() {
        viewModel.showGenericError.observe(this, Observer {
            // view is null before onCreateView and after the view is destroyed, and the let skips
            // the Snackbar then; the observer is tied to the fragment, not to its view.
            view?.let {
                Snackbar.make(it, R.string.fanscore_leaderboard_ui__network_error, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_multi_leaderboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<FanScoreToolbar>(R.id.toolbar).setTitle(getString(R.string.fanscore_leaderboard_ui__toolbar_title))
        requireView().findViewById<FanScoreToolbar>(R.id.toolbar).setSubtitle(getString(R.string.fanscore_leaderboard_ui__toolbar_subtitle))

        // The adapters must exist before metadata is requested, because the tabs observer calls
        // showRounds, which reads roundAdapter.
        seasonAdapter = SeasonViewPagerAdapter()
        monthAdapter = MonthViewPagerAdapter()
        roundAdapter = RoundViewPagerAdapter()

        setupTopLevelTabs()

        viewModel.getLeaderboardMetaData()
    }

    /**
     * All three top-level tabs share the same nested TabLayout and ViewPager, which are rebound
     * here to whichever adapter is passed; an offscreenPageLimit of 2 keeps two pages on each side
     * of the current one alive.
     */
    private fun setupNestedTabs(adapter: FragmentStatePagerAdapter) {
        requireView().findViewById<TabLayout>(R.id.fanscore_leaderboard_tabs)?.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.fanscore_leaderboard_view_pager))
        requireView().findViewById<TabLayout>(R.id.fanscore_leaderboard_tabs)?.tabMode = TabLayout.MODE_SCROLLABLE
        requireView().findViewById<ViewPager>(R.id.fanscore_leaderboard_view_pager)?.adapter = adapter
        requireView().findViewById<ViewPager>(R.id.fanscore_leaderboard_view_pager)?.offscreenPageLimit = 2
    }

    private fun setupTopLevelTabs() {
        // Each tab's text is the raw constant name, such as ROUND.
        LeaderboardType.values().forEach {
            requireView().findViewById<TabLayout>(R.id.fanscore_leaderboard_top_level_tabs).addTab(requireView().findViewById<TabLayout>(R.id.fanscore_leaderboard_top_level_tabs).newTab().setText(it.name))
        }
        requireView().findViewById<TabLayout>(R.id.fanscore_leaderboard_top_level_tabs)?.tabMode = TabLayout.MODE_FIXED
        requireView().findViewById<TabLayout>(R.id.fanscore_leaderboard_top_level_tabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) { }

            override fun onTabUnselected(tab: TabLayout.Tab?) { }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab, or a position matching no constant, does nothing.
                when (tab?.position) {
                    LeaderboardType.ROUND.ordinal -> showRounds()
                    LeaderboardType.MONTH.ordinal -> showMonths()
                    LeaderboardType.SEASON.ordinal -> showSeasons()
                }
            }

        })
    }

    private fun showSeasons() {
        // With three seasons, count is 3, so index 3 is clamped to page 2.
        setupNestedTabs(seasonAdapter)
        // The pager clamps the index, so this selects the last page
        requireView().findViewById<ViewPager>(R.id.fanscore_leaderboard_view_pager)?.currentItem = seasonAdapter.count
    }

    private fun showMonths() {
        setupNestedTabs(monthAdapter)
        // The pager clamps the index, so this selects the last page
        requireView().findViewById<ViewPager>(R.id.fanscore_leaderboard_view_pager)?.currentItem = monthAdapter.count
    }

    private fun showRounds() {
        setupNestedTabs(roundAdapter)
        // The pager clamps the index, so this selects the last page
        requireView().findViewById<ViewPager>(R.id.fanscore_leaderboard_view_pager)?.currentItem = roundAdapter.count
    }

    /**
     * Builds one page per round, passing the round id and size, the rankings, and the id of the
     * last season as the season context.
     */
    inner class RoundViewPagerAdapter : FragmentStatePagerAdapter(childFragmentManager) {

        override fun getItem(position: Int): Fragment {
            // The !! assertions throw if tabs has no value, but getCount returns 0 in that case,
            // so the pager never requests an item.
            return LeaderboardFragment.newInstance(
                    LeaderboardType.ROUND, viewModel.tabs.value!!.rounds[position].id, viewModel.tabs.value!!.rounds[position].size, viewModel.getRankings(), viewModel.tabs.value?.seasons?.last()?.id
            )
        }

        override fun getCount(): Int = viewModel.tabs.value?.rounds?.size ?: 0

        override fun getPageTitle(position: Int): CharSequence {
            // Formats the round id into the title string resource; a missing value passes null.
            return getString(R.string.fanscore_leaderboard_ui__round_tab_title, viewModel.tabs.value?.rounds?.get(position)?.id)
        }
    }

    inner class MonthViewPagerAdapter : FragmentStatePagerAdapter(childFragmentManager) {
        override fun getItem(position: Int): Fragment {
            return LeaderboardFragment.newInstance(
                    LeaderboardType.MONTH, viewModel.tabs.value!!.months[position].id, viewModel.tabs.value!!.months[position].size, viewModel.getRankings(), viewModel.tabs.value?.seasons?.last()?.id
            )
        }

        override fun getCount(): Int = viewModel.tabs.value?.months?.size ?: 0
        override fun getPageTitle(position: Int): CharSequence {
            // The month names come from the default locale, with index 0 being the first month, so
            // an id of "3" maps to index 2. An id that is not an integer makes toInt throw.
            val monthNames = DateFormatSymbols().months
            return monthNames[viewModel.tabs.value!!.months[position].id.toInt() - 1]
        }
    }

    inner class SeasonViewPagerAdapter : FragmentStatePagerAdapter(childFragmentManager) {
        override fun getItem(position: Int): Fragment {
            return LeaderboardFragment.newInstance(
                    LeaderboardType.SEASON,
                    viewModel.tabs.value!!.seasons[position].id,
                    viewModel.tabs.value!!.seasons[position].competitions.first().rounds.sumBy { it.size },
                    viewModel.getRankings(),
                    viewModel.tabs.value!!.seasons[position].id
            )
        }

        override fun getCount(): Int = viewModel.tabs.value?.seasons?.size ?: 0
        override fun getPageTitle(position: Int): CharSequence {
            // Falls back to an empty title when tabs is unset or the id is null.
            return viewModel.tabs.value?.seasons?.get(position)?.id ?: ""
        }
    }

}
