/*
 * Hosts the multi-leaderboard screen: when its view is created it inflates a container layout and
 * puts a fresh MultiLeaderboardFragment in it as a child. While the fragment is started the shared
 * navigator's toolbar is hidden, and it is shown again on stop.
 */
package com.cysanix.fs.leaderboard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.cysanix.fs.leaderboard.ui.multi.MultiLeaderboardFragment
import com.cysanix.fs.navigator.FanScoreNavigator

class LeaderboardContainerFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_leaderboard_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val multiLeaderboardFragment = MultiLeaderboardFragment.newInstance()

        // Uses replace, so a recreated view puts the new child in place of any fragment already in
        // the container instead of stacking a second one.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, multiLeaderboardFragment)
            .commit()
    }

    override fun onStart() {
        super.onStart()
        FanScoreNavigator.navigator.shouldShowToolbar(false)
    }

    override fun onStop() {
        super.onStop()
        FanScoreNavigator.navigator.shouldShowToolbar(true)
    }

    companion object {
        fun newInstance() = LeaderboardContainerFragment()
    }
}
