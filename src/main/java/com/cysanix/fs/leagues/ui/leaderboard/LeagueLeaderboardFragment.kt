/*
 * Shows one mini league's leaderboard on top of the shared multi-leaderboard screen. newInstance
 * stores the League in the arguments, and onCreate reads it back and hands it to the view model.
 * onCreate then subscribes to three LiveData streams: one sets the toolbar title, one reveals a
 * settings button for the league owner, and one forwards the settings request to a parent fragment
 * implementing LeaguesNavigation. initViewModel supplies a view model built from the predictor
 * repository with IO and main-thread schedulers, and startScreenTracking reports the screen under
 * fixed analytics names.
 */
package com.cysanix.fs.leagues.ui.leaderboard

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.cysanix.fs.common.ui.toolbar.FanScoreToolbar
import com.cysanix.fs.leaderboard.ui.multi.MultiLeaderboardFragment
import com.cysanix.fs.leagues.domain.League
import com.cysanix.fs.leagues.ui.LeaguesNavigation
import com.cysanix.fs.leagues.ui.R
import com.cysanix.fs.predictor.FanScorePredictor
import com.cysanix.tracker.core.models.Screen
import com.cysanix.tracker.core.startScreenTracking
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LeagueLeaderboardFragment : MultiLeaderboardFragment() {

    companion object {
        private val ARG_LEAGUE = "ARG_LEAGUE"
        private val SCREEN_CONTENT_ID = "predictor"
        private val SCREEN_CONTENT_DESC = "mini_league"
        private val SCREEN_NAME = "Leaderboard"

        /**
         * Stores the league as a Parcelable so it is still there when the fragment is recreated
         * from its arguments.
         */
        fun newInstance(league: League): LeagueLeaderboardFragment {
            return LeagueLeaderboardFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_LEAGUE, league)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing, setData is skipped and the title, button and rankings stay
        // unset. The cast expects super.onCreate to have already assigned viewModel through
        // initViewModel.
        arguments?.getParcelable<League>(ARG_LEAGUE)?.also { league ->
            (viewModel as LeagueLeaderboardViewModel).setData(league)
        }
        // These observers follow the fragment lifecycle, so values set by setData above reach them
        // only once the fragment is started. By then onViewCreated has built the toolbar that the
        // callbacks look up.
        observeShowLeaderboardTitle()
        observeShowSettingsIcon()
        observeShowSettingsScreen()
    }

    override fun initViewModel(){
        // The factory always builds a LeagueLeaderboardViewModel whatever class is requested, and
        // the casts elsewhere in this fragment rely on that.
        viewModel = ViewModelProviders.of(
            this, LeagueLeaderboardViewModelFactory(
                FanScorePredictor.predictorRepository,
                Schedulers.io(),
                AndroidSchedulers.mainThread()
            )
        ).get(LeagueLeaderboardViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = requireView().findViewById<FanScoreToolbar>(R.id.toolbar)
        toolbar.subtitle = getString(R.string.fanscore_leagues_ui__leaderboard_toolbar_sub_title)
    }

    private fun observeShowLeaderboardTitle() {
        (viewModel as LeagueLeaderboardViewModel).showLeaderboardTitle.observe(this,
            androidx.lifecycle.Observer { title ->
                val toolbar = requireView().findViewById<FanScoreToolbar>(R.id.toolbar)
                // A null title clears the toolbar title rather than keeping the previous one.
                toolbar.setTitle(title ?: "")
            })
    }


    /**
     * Navigation happens only when the parent fragment implements LeaguesNavigation; otherwise the
     * emitted league is dropped.
     */
    private fun observeShowSettingsScreen() {
        (viewModel as LeagueLeaderboardViewModel).showSettingsScreen.observe(this,
            androidx.lifecycle.Observer { league ->
                if (league != null) {
                    (parentFragment as? LeaguesNavigation)?.showLeagueSettingsScreen(league)
                }
            })
    }

    private fun observeShowSettingsIcon() {
        (viewModel as LeagueLeaderboardViewModel).showSettingsButton.observe(
            this,
            Observer { showSettingsButton ->
                if(showSettingsButton == true){
                    val toolbar = requireView().findViewById<FanScoreToolbar>(R.id.toolbar)
                    val settingsButton = toolbar.settingsButton
                    settingsButton.visibility = View.VISIBLE
                    settingsButton.setOnClickListener {
                        (viewModel as LeagueLeaderboardViewModel).onSettingsButtonClicked()
                    }
                }
            }
        )
    }

    override fun startScreenTracking() {
        startScreenTracking(
            this.lifecycle, Screen(
                name = SCREEN_NAME,
                contentId = SCREEN_CONTENT_ID,
                contentDescription = SCREEN_CONTENT_DESC
            ), this.activity
        )
    }
}
