/*
 * Hosts the settings home screen as a tab strip over a ViewPager2, with one page for each tab id
 * in SettingsHomeViewModel.showTabs. The view model is built in onCreate from the auth, prizes and
 * rules repositories plus two resource flags. The view observes showTabs once the view exists.
 * Each non-null list installs a fresh PagerAdapter and TabLayoutMediator, and both look up the
 * current list by position, so titles and pages follow its order. The profile page is chosen from
 * userIsSignedIn at the moment that page is created.
 */
package com.cysanix.fs.settings.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.tabs.TabLayoutMediator
import com.belralin.icutils.utils.ui.viewBinding
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.ui.editprofile.EditProfileFragment
import com.cysanix.fs.settings.FanScoreSettings
import com.cysanix.fs.settings.ui.R
import com.cysanix.fs.settings.ui.databinding.FragmentSettingsHomeBinding
import com.cysanix.fs.settings.ui.home.SettingsHomeViewModel.Companion.TAB_PRIZES
import com.cysanix.fs.settings.ui.home.SettingsHomeViewModel.Companion.TAB_PROFILE
import com.cysanix.fs.settings.ui.home.SettingsHomeViewModel.Companion.TAB_RULES
import com.cysanix.fs.settings.ui.home.SettingsHomeViewModel.Companion.TAB_SUPPORT
import com.cysanix.fs.settings.ui.prizes.FanScorePrizesFragment
import com.cysanix.fs.settings.ui.rules.FanScoreRulesFragment
import com.cysanix.fs.settings.ui.signinprompt.SettingsSignInPromptFragment
import com.cysanix.fs.settings.ui.support.SettingsSupportFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingsHomeFragment : Fragment() {

    private lateinit var viewModel: SettingsHomeViewModel

    /**
     * Assigned in onCreateView and read only from callbacks that run after it, such as the
     * showTabs observer.
     */
    private var binding by viewBinding(FragmentSettingsHomeBinding::bind)

    /**
     * Kept so the previous mediator can be detached before a new one is attached to the same
     * TabLayout and ViewPager.
     */
    private var mediator: TabLayoutMediator? = null

    /**
     * Read lazily from the arguments and handed to the prizes page; it stays null when newInstance
     * got no locale.
     */
    private val locale by lazy { arguments?.getString(LOCALE) }

    companion object {
        private const val ARG_IS_FULL_PROFILE = "ARG_IS_FULL_PROFILE"
        private const val LOCALE = "LOCALE"

        /**
         * Both values travel in the arguments Bundle, so they are still there when the system
         * re-creates the fragment.
         */
        fun newInstance(isFullProfile: Boolean, locale: String? = null): SettingsHomeFragment {
            val fragment = SettingsHomeFragment()
            val args = Bundle()
            args.putBoolean(ARG_IS_FULL_PROFILE, isFullProfile)
            args.putString(LOCALE, locale)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the view model and its sign-in subscription are ready
        // before observeShowTabs subscribes.
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = FragmentSettingsHomeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeShowTabs()
    }

    private fun initViewModel() {
        val authRepository = FanScoreAuth.getAuthRepository()
        val prizesRepository = FanScoreSettings.getPrizesRepository()
        val rulesRepository = FanScoreSettings.getRulesRepository()
        // These resource flags decide whether the profile and support tabs can appear at all.
        val shouldShowProfile =
            resources.getBoolean(R.bool.fanscore_settings_show_profile)
        val shouldShowSupport =
            resources.getBoolean(R.bool.fanscore_settings_show_support)
        val ioScheduler = Schedulers.io()
        val uiScheduler = AndroidSchedulers.mainThread()

        // ViewModelProviders returns the existing view model for this fragment after re-creation,
        // so the factory and the sign-in subscription run only once per owner.
        viewModel = ViewModelProviders.of(
            this,
            SettingsHomeViewModelFactory(
                authRepository,
                prizesRepository,
                rulesRepository,
                shouldShowProfile,
                shouldShowSupport,
                ioScheduler,
                uiScheduler
            )
        ).get(SettingsHomeViewModel::class.java)
    }

    private fun observeShowTabs() {
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and
        // registers again with the next view.
        viewModel.showTabs.observe(viewLifecycleOwner) {
            if (it != null) {
                // Unhooks the old mediator from the tab layout and pager before they are given a
                // new adapter.
                mediator?.detach()
                // A fresh adapter makes getItemCount and createFragment run again for the new
                // list, so the pages match the updated tab ids.
                binding.viewPager.adapter = PagerAdapter()

                // Titles follow the tab id at each position. For example, with profile hidden and
                // prizes shown, position 0 holds TAB_PRIZES and gets tab_prizes.
                mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                    tab.text = when(viewModel.showTabs.value?.get(position)){
                        TAB_PROFILE -> getString(R.string.tab_profile)
                        TAB_PRIZES -> getString(R.string.tab_prizes)
                        TAB_RULES -> getString(R.string.tab_rules)
                        TAB_SUPPORT -> getString(R.string.tab_support)
                        else -> throw IllegalStateException("Position does not exist")
                    }
                }
                mediator?.attach()
            }
        }
    }

    /**
     * An inner class, so it can read the fragment's view model, arguments and locale; its pages
     * are child fragments bound to this fragment's lifecycle.
     */
    inner class PagerAdapter : FragmentStateAdapter(childFragmentManager, lifecycle) {
        /**
         * Zero pages while showTabs has no value yet.
         */
        override fun getItemCount() = viewModel.showTabs.value?.size ?: 0

        override fun createFragment(position: Int): Fragment =
            when (viewModel.showTabs.value?.get(position)) {
                TAB_PROFILE -> {
                    // Decided when the page is built. A later sign-in change reaches this page
                    // because every sign-in emission also republishes showTabs, which installs a
                    // new adapter.
                    if (viewModel.userIsSignedIn.value == true)
                        EditProfileFragment.newInstance(
                            isFullscreen = arguments?.getBoolean(ARG_IS_FULL_PROFILE) ?: false
                        )
                    else
                        SettingsSignInPromptFragment.newInstance()
                }
                TAB_PRIZES -> FanScorePrizesFragment.newInstance(locale)
                TAB_RULES -> FanScoreRulesFragment.newInstance()
                TAB_SUPPORT -> SettingsSupportFragment.newInstance()
                else -> throw IllegalStateException("Position does not exist")
            }
    }
}

/**
 * Maps the isFullscreen argument used above onto the companion's isFullProfile parameter.
 */
private fun EditProfileFragment.Companion.newInstance(isFullscreen: Boolean) = newInstance(isFullProfile = isFullscreen)
