/*
 * Acts as a container that swaps child screens into R.id.settings_fragment through its child
 * fragment manager. It implements SettingsNavigation so that the home, edit-email and
 * edit-password screens can be requested. newInstance stores the full-profile flag and an optional
 * locale in the arguments, and both are passed on to the home screen. Screen tracking starts in
 * onCreate and is tied to this fragment's lifecycle. The parent's options menu is switched off
 * while this fragment is resumed.
 */
package com.cysanix.fs.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cysanix.fs.auth.ui.editemail.EditEmailFragment
import com.cysanix.fs.auth.ui.editpassword.EditPasswordFragment
import com.cysanix.fs.settings.ui.common.showFragment
import com.cysanix.fs.settings.ui.home.SettingsHomeFragment
import com.cysanix.tracker.core.models.Screen
import com.cysanix.tracker.core.startScreenTracking

class SettingsFragment : Fragment(), SettingsNavigation {

    /**
     * Read from the arguments on first access and then cached; it is null when there are no
     * arguments or no locale was stored.
     */
    private val locale: String? by lazy { arguments?.getString(LOCALE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startScreenTracking(lifecycle, Screen(SCREEN_NAME, SCREEN_CONTENT_ID), activity)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on first creation only; after a configuration change the restored child screen is kept.
        if (savedInstanceState == null) {
            showSettingsHomeScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the parent's menu while settings are in front. The matching onPause call turns it
        // back on, so these two calls must stay paired.
        parentFragment?.setHasOptionsMenu(false)
    }

    override fun onPause() {
        super.onPause()
        parentFragment?.setHasOptionsMenu(true)
    }

    override fun showSettingsHomeScreen() {
        // Each child screen is tagged with its class simple name. The full-profile flag falls back
        // to false when the arguments are missing.
        childFragmentManager.showFragment(
                R.id.settings_fragment,
                SettingsHomeFragment::class.java.simpleName
        ) { SettingsHomeFragment.newInstance(arguments?.getBoolean(ARG_IS_FULL_PROFILE) ?: false, locale) }
    }

    override fun showEditEmailScreen() {
        childFragmentManager.showFragment(
                R.id.settings_fragment,
                EditEmailFragment::class.java.simpleName
        ) { EditEmailFragment.newInstance() }
    }

    override fun showEditPasswordScreen() {
        childFragmentManager.showFragment(
                R.id.settings_fragment,
                EditPasswordFragment::class.java.simpleName
        ) { EditPasswordFragment.newInstance() }
    }

    companion object {

        private const val SCREEN_NAME = "Settings"
        private const val SCREEN_CONTENT_ID = "predictor"

        private const val ARG_IS_FULL_PROFILE = "ARG_IS_FULL_PROFILE"
        private const val LOCALE = "LOCALE"

        /**
         * With the default null locale, a null string is stored in the arguments and the locale
         * property reads back as null.
         */
        fun newInstance(isFullProfile: Boolean, locale: String? = null): SettingsFragment {
            val fragment = SettingsFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ARG_IS_FULL_PROFILE, isFullProfile)
                putString(LOCALE, locale)
            }
            return fragment
        }
    }
}
