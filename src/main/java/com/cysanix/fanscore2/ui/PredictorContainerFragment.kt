/*
 * Hosts the predictor screens in one child container and swaps home, results, leaderboard,
 * leagues, settings, prizes and account-edit fragments in and out of it. After injection, the
 * ViewModel passes on navigation events and sign-out signals. The fragment turns these into
 * container transactions, host-activity login callbacks or an AuthActivity launch. Every screen
 * except home is pushed under one shared back-stack name, so showHomeFragment can pop them all at
 * once.
 */
package com.cysanix.fanscore2.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.cysanix.fanscore2.FanScore
import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.data.auth.FanScoreLoginCallback
import com.cysanix.fanscore2.ui.authentication.AuthActivity
import com.cysanix.fanscore2.ui.main.FanScoreFragment
import com.cysanix.fanscore2.ui.main.FanScoreHomeFragment
import com.cysanix.fanscore2.ui.main.FanScoreResultsFragment
import com.cysanix.fs.auth.ui.AuthFragment
import com.cysanix.fs.auth.ui.editemail.EditEmailFragment
import com.cysanix.fs.auth.ui.editpassword.EditPasswordFragment
import com.cysanix.fs.leaderboard.ui.LeaderboardContainerFragment
import com.cysanix.fs.leagues.ui.LeaguesContainerFragment
import com.cysanix.fs.navigator.NavigationEvent
import com.cysanix.fs.settings.ui.SettingsFragment
import com.cysanix.fs.settings.ui.prizes.FanScorePrizesFragment

import javax.inject.Inject

import timber.log.Timber

class PredictorContainerFragment : Fragment() {

    companion object {
        /**
         * Every back-stack entry this fragment adds carries this name. An inclusive pop by name
         * also removes the matching entries directly beneath, so one pop clears the whole stack
         * built here.
         */
        private const val START_OF_BACK_STACK = "START_OF_BACK_STACK"
    }

    @Inject
    lateinit var viewModelFactory: PredictorContainerViewModelFactory

    private lateinit var viewModel: PredictorContainerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the ViewModel lookup below, which reads the lateinit factory
        // and would otherwise throw UninitializedPropertyAccessException.
        FanScore.fanScoreComponent.inject(this)
        // Scoped to this fragment, so the same ViewModel and its subscriptions outlive
        // configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PredictorContainerViewModel::class.java)
        // Both observers use the fragment itself as lifecycle owner, so they are registered once
        // per fragment and not once per recreated view.
        observeNavigateTo()
        observeUserSignedOut()
    }

    private fun observeUserSignedOut() {
        viewModel.userSignedOut.observe(this, Observer {
            // Sign-out reaches the host only when the app handles login itself and the activity
            // implements the callback; otherwise the event is dropped.
            if (FanScore.config.usesAppLogin) {
                (activity as? FanScoreLoginCallback)?.onFanScoreLogout()
            }
        })
    }

    private fun observeNavigateTo() {
        viewModel.navigateTo.observe(this, Observer {
            // A null event is treated as a programming error and crashes rather than being
            // skipped.
            it ?: throw IllegalArgumentException("Cannot navigate to null")
            when (it) {
                NavigationEvent.SIGN_IN -> showSignInScreen()
                NavigationEvent.SIGN_UP -> showSignUpScreen()
                NavigationEvent.HOME -> showHomeFragment()
                NavigationEvent.EDIT_EMAIL -> showEditEmailScreen()
                NavigationEvent.EDIT_PASSWORD -> showEditPasswordScreen()
                NavigationEvent.SETTINGS -> showSettingsScreen()
                NavigationEvent.PRIZES -> showPrizesScreen()
                // LOGOUT changes nothing in this container; sign-out reaches the host only through
                // observeUserSignedOut.
                NavigationEvent.LOGOUT -> {}
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_predictor_container_layout,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs each time the view is recreated; home is added only when the container holds no
        // fragment yet. It allows state loss because it may run after the state has been saved.
        if (childFragmentManager.findFragmentById(R.id.fanscore_container) == null) {
            val homeFragment = FanScoreHomeFragment()
            childFragmentManager.beginTransaction().replace(R.id.fanscore_container, homeFragment)
                .commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // The menu is contributed only while the fragment is resumed. Enabling it and invalidating
        // here makes the activity rebuild its menu with fanscore_menu, and onPause withdraws it.
        setHasOptionsMenu(true)
        activity?.invalidateOptionsMenu()
    }

    override fun onPause() {
        super.onPause()
        setHasOptionsMenu(false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fanscore_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.fanscore_menu_settings) {
            showSettingsScreen()
        }
        // Settings opens, but the superclass result is still returned, so this method does not
        // mark the selection as consumed.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result from the AuthActivity started by sign-in or sign-up resets to
        // home. A cancelled attempt leaves the current screen in place.
        if (requestCode == FanScoreFragment.CREATE_ACCOUNT_REQUEST && resultCode == Activity.RESULT_OK) {
            showHomeFragment()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun showResultsFragment() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fanscore_container, FanScoreResultsFragment())
            .addToBackStack(START_OF_BACK_STACK).commitAllowingStateLoss()
    }

    fun showLeaderboardFragment() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fanscore_container, LeaderboardContainerFragment.newInstance())
            .addToBackStack(START_OF_BACK_STACK).commitAllowingStateLoss()
    }

    private fun showHomeFragment() {
        try {
            // Clears every pushed screen at once. For example, with results and then leagues
            // pushed, both entries share the name and are popped together. If the manager cannot
            // pop now, for instance after state is saved, the IllegalStateException is logged and
            // the replace below still runs.
            childFragmentManager.popBackStackImmediate(START_OF_BACK_STACK,
                FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
        // Committed synchronously and without a back-stack entry, so home becomes the container's
        // root again.
        childFragmentManager.beginTransaction()
            .replace(R.id.fanscore_container, FanScoreHomeFragment())
            .commitNowAllowingStateLoss()
    }

    fun showLeaguesFragment() {
        val containerFragment = LeaguesContainerFragment.newInstance()
        // Making it the primary navigation fragment sends Back presses to its own child manager
        // first, so nested leagues screens unwind before this container's stack does.
        childFragmentManager.beginTransaction()
            .replace(R.id.fanscore_container, containerFragment)
            .addToBackStack(START_OF_BACK_STACK)
            .setPrimaryNavigationFragment(containerFragment)
            .commitAllowingStateLoss()
    }

    fun showSettingsScreen() {
        val settingsFragment = SettingsFragment.newInstance(
            resources.getBoolean(R.bool.fanscore_is_full_profile)
        )
        childFragmentManager.beginTransaction()
            .replace(R.id.fanscore_container, settingsFragment)
            .addToBackStack(START_OF_BACK_STACK)
            .setPrimaryNavigationFragment(settingsFragment)
            .commitAllowingStateLoss()
    }

    private fun showEditPasswordScreen() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fanscore_container, EditPasswordFragment.newInstance())
            .addToBackStack(START_OF_BACK_STACK).commitAllowingStateLoss()
    }

    private fun showEditEmailScreen() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fanscore_container, EditEmailFragment.newInstance())
            .addToBackStack(START_OF_BACK_STACK).commitAllowingStateLoss()
    }

    private fun showSignInScreen() {
        // With app login, the host activity owns sign-in and no result comes back here. Otherwise
        // AuthActivity is started for a result that onActivityResult checks.
        if (FanScore.config.usesAppLogin) {
            (activity as? FanScoreLoginCallback)?.onFanScoreLogin()
        } else {
            // For example, fanscore_is_full_profile true gives SIGN_IN_FULL, and false gives
            // SIGN_IN_SHORT.
            val flow = when (resources.getBoolean(R.bool.fanscore_is_full_profile)) {
                true -> AuthFragment.AuthFlow.SIGN_IN_FULL
                else -> AuthFragment.AuthFlow.SIGN_IN_SHORT
            }
            startActivityForResult(AuthActivity.getStartIntent(requireContext(), flow),
                FanScoreFragment.CREATE_ACCOUNT_REQUEST)
        }

    }

    private fun showSignUpScreen() {
        // Same as sign-in but asks for registration. Both flows use CREATE_ACCOUNT_REQUEST, so a
        // success from either lands on home.
        if (FanScore.config.usesAppLogin) {
            (activity as? FanScoreLoginCallback)?.onFanScoreRegister()
        } else {
            val flow = when (resources.getBoolean(R.bool.fanscore_is_full_profile)) {
                true -> AuthFragment.AuthFlow.SIGN_UP_FULL
                else -> AuthFragment.AuthFlow.SIGN_UP_SHORT
            }
            startActivityForResult(AuthActivity.getStartIntent(requireContext(), flow),
                FanScoreFragment.CREATE_ACCOUNT_REQUEST)
        }
    }

    private fun showPrizesScreen() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fanscore_container, FanScorePrizesFragment.newInstance())
            .addToBackStack(START_OF_BACK_STACK).commitAllowingStateLoss()
    }
}
