/*
 * Builds the support page of the settings and routes each row's tap to a destination. Terms and
 * contact taps read their strings from resources and pass them to the view model, which forwards
 * them to the navigator. The language, delete-account and licenses rows are shown or hidden by
 * boolean resources, and their taps post a fragment result on the host activity for a listener
 * there to handle. Screen tracking starts in onCreate and is bound to this fragment's lifecycle.
 */
package com.cysanix.fs.settings.ui.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.belralin.icutils.utils.setVisible
import com.belralin.icutils.utils.ui.viewBinding
import com.cysanix.fs.navigator.FanScoreNavigator
import com.cysanix.fs.settings.ui.R
import com.cysanix.fs.settings.ui.common.SettingsNavigationEvent
import com.cysanix.fs.settings.ui.databinding.FragmentSettingsSupportBinding
import com.cysanix.tracker.core.models.Screen
import com.cysanix.tracker.core.startScreenTracking

class SettingsSupportFragment : Fragment() {

    companion object {
        private const val SCREEN_NAME = "Support"

        fun newInstance(): SettingsSupportFragment = SettingsSupportFragment()
    }

    /**
     * Set in onCreateView, so the listeners attached in onViewCreated can use it.
     */
    private var binding: FragmentSettingsSupportBinding by viewBinding(FragmentSettingsSupportBinding::bind)

    private lateinit var viewModel: SettingsSupportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Track the Screen View
        startScreenTracking(lifecycle, Screen(SCREEN_NAME, null), activity)

        // The provider is scoped to this fragment, so the same view model survives configuration
        // changes; the factory supplies the shared navigator.
        viewModel = ViewModelProviders.of(this, SettingsSupportViewModelFactory(FanScoreNavigator.navigator))
                .get(SettingsSupportViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = FragmentSettingsSupportBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup terms link
        binding.supportTerms.setOnClickListener {
            // The string is read at tap time rather than once at setup.
            val url = getString(R.string.fanscore_settings_ui_privacy_policy)
            viewModel.navigateToTerms(url)
        }

        // Setup email feedback
        binding.supportContact.setOnClickListener {
            val supportEmail = getString(R.string.fanscore_settings_ui_support_email)
            val supportSubject = getString(R.string.fanscore_settings_ui_support_subject)
            viewModel.navigateToContact(
                    supportEmail = supportEmail,
                    subject = supportSubject
            )
        }

        binding.supportLanguage.apply {
            // Visibility comes from a boolean resource, so the row can be turned on or off by
            // resource configuration without code changes; the click listener is attached either
            // way.
            setVisible(resources.getBoolean(R.bool.fanscore_settings_ui__show_language_option))
            setOnClickListener { sendNavigationEvent(SettingsNavigationEvent.LANGUAGE) }
        }

        binding.supportDeleteAccount.apply {
            setVisible(resources.getBoolean(R.bool.fanscore_settings_ui__show_delete_account_option))
            setOnClickListener { sendNavigationEvent(SettingsNavigationEvent.DELETE_ACCOUNT) }
        }

        binding.supportLicenseAgreement.apply {
            setVisible(resources.getBoolean(R.bool.fanscore_settings_ui__show_licenses_agreement_option))
            setOnClickListener { sendNavigationEvent(SettingsNavigationEvent.SOFTWARE_LICENSES) }
        }
    }

    private fun sendNavigationEvent(settingsNavigationEvent: SettingsNavigationEvent) {
        // The result goes to the activity's fragment manager, not this fragment's, so only a
        // listener registered there for this request key receives the event; requireActivity
        // throws if the fragment is detached.
        requireActivity().supportFragmentManager.setFragmentResult(
                "NAVIGATION_REQUEST_KEY",
                bundleOf("NAVIGATION_DATA_KEY" to settingsNavigationEvent)
        )
    }
}
