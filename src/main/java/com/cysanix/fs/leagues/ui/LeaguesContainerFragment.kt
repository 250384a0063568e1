/*
 * Hosts the league screens in a child fragment manager and implements LeaguesNavigation, so nested
 * screens can ask it to change what is shown. When the view is first created it puts
 * LeaguesFragment into fragment_container. The leaderboard replaces that content with a back-stack
 * entry, while the league-created and settings screens are shown through their own show() call on
 * the child manager. The app toolbar is hidden while this fragment is started and shown again when
 * it stops.
 */
package com.cysanix.fs.leagues.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.cysanix.fs.leagues.domain.League
import com.cysanix.fs.leagues.ui.leaderboard.LeagueLeaderboardFragment
import com.cysanix.fs.leagues.ui.leaguecreated.LeagueCreatedFragment
import com.cysanix.fs.leagues.ui.leagues.LeaguesFragment
import com.cysanix.fs.leagues.ui.settings.LeagueSettingsFragment
import com.cysanix.fs.navigator.FanScoreNavigator

class LeaguesContainerFragment : Fragment(), LeaguesNavigation {

    companion object {
        fun newInstance(): LeaguesContainerFragment {
            return LeaguesContainerFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_leagues_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null result means the child manager restored its fragment after recreation, so
        // adding LeaguesFragment again would replace what the user was viewing.
        if (childFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            showLeaguesFragment()
        }
    }

    override fun onStart() {
        super.onStart()
        // This is paired with onStop, so the toolbar stays hidden only between start and stop of
        // this container.
        FanScoreNavigator.getNavigator().shouldShowToolbar(false)
    }

    override fun onStop() {
        super.onStop()
        FanScoreNavigator.getNavigator().shouldShowToolbar(true)
    }

    override fun showLeagueCreatedFragment(leagueName: String, leaguePin: String) {
        LeagueCreatedFragment.newInstance(leagueName, leaguePin).show(childFragmentManager, "")
    }

    override fun showLeagueLeaderboardScreen(league: League) {
        // The leaderboard is added to the back stack so Back returns to the list. The initial list
        // transaction is not added, so there is nothing to pop below it.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, LeagueLeaderboardFragment.newInstance(league))
            .addToBackStack("LeagueLeaderboardFragment")
            .commit()
    }

    override fun showLeagueSettingsScreen(league: League) {
        LeagueSettingsFragment.newInstance(league).show(childFragmentManager, "")
    }

    private fun showLeaguesFragment() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, LeaguesFragment.newInstance())
            .commit()
    }
}
