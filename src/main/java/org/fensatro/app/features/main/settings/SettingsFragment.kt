/*
 * Shows the settings screen and turns each row tap into one of three actions: a navigation event
 * handed to SettingsViewModel, an in-app web page for the privacy and terms URLs from string
 * resources, or the system app-details screen. The binding is inflated in onCreateView and read in
 * onViewCreated, so the listeners attach only after inflation. The privacy, terms and help taps
 * also post an event to ICTracker's event bus after acting.
 */
package org.fensatro.app.features.main.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belralin.icutils.utils.showWebLink
import com.cysanix.tracker2.ICTracker
import com.cysanix.tracker2.models.TrackingEvent
import com.cysanix.tracker2.views.ScreenTrackingHelper
import com.cysanix.tracker2.views.screenTrackingHelper
import dagger.hilt.android.AndroidEntryPoint
import org.fensatro.app.R
import org.fensatro.app.databinding.FragmentAppSettingsBinding
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.lifecycleViewBinding

@AndroidEntryPoint
class SettingsFragment: Hilt_SettingsFragment() {
    private val viewModel: SettingsViewModel by viewModels()
    /**
     * Assigned in onCreateView, so every read below depends on that having run first.
     */
    private var binding by lifecycleViewBinding<FragmentAppSettingsBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAppSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rows that change screens only forward an event to the view model; the fragment never
        // navigates by itself.
        binding.notificationCentreTextView.setOnClickListener {
            viewModel.sendNavigationEvent(MainNavigationEvent.NotificationCentre)
        }

        binding.editFavouriteTeamTextView.setOnClickListener {
            viewModel.sendNavigationEvent(MainNavigationEvent.SelectTeam)
        }

        binding.locationServicesTextView.setOnClickListener {
            launchAppSettings()
        }

        binding.aboutTextView.setOnClickListener {
            // About uses the fixed ABOUT_ARTICLE_ID constant, while help and delete-account read
            // their ids from string resources.
            viewModel.sendNavigationEvent(MainNavigationEvent.Article(ABOUT_ARTICLE_ID, false))
        }

        binding.privacyPolicyTextView.setOnClickListener {
            val url = getString(R.string.privacy_policy_url)
            // Both colour arguments are the same colorPrimaryDark value, resolved from the current
            // context on each tap.
            showWebLink(
                requireContext(),
                url,
                ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark),
                ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
            )
            // Sent after showWebLink returns, labelled with the row name and the same url that was
            // opened.
            ICTracker.trackingEventBus.sendTrackingEvent(TrackingEvent.WebLink("Privacy Policy", url))
        }

        binding.termsOfUseTextView.setOnClickListener {
            val url = getString(R.string.terms_of_use_url)
            showWebLink(
                requireContext(),
                url,
                ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark),
                ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
            )
            ICTracker.trackingEventBus.sendTrackingEvent(TrackingEvent.WebLink("Terms of Use", url))
        }

        binding.licencesTextView.setOnClickListener {
            viewModel.sendNavigationEvent(MainNavigationEvent.LicencesEvent)
        }

        binding.helpTextView.setOnClickListener {
            val articleId = getString(R.string.settings_help_article_id)
            viewModel.sendNavigationEvent(MainNavigationEvent.Article(articleId, false))
            // Help posts a Structured event with "feedback", "button_pressed" and an empty string,
            // after the navigation event.
            ICTracker.trackingEventBus.sendTrackingEvent(
                TrackingEvent.Structured("feedback", "button_pressed", "")
            )
        }

        binding.deleteMyAccount.setOnClickListener {
            val deleteAccountArticleId = getString(R.string.settings_delete_account_article_id)
            // Unlike About and Help, this passes no second argument, so Article's default value
            // applies.
            viewModel.sendNavigationEvent(MainNavigationEvent.Article(deleteAccountArticleId))
        }
    }

    private fun launchAppSettings() {
        // Opens the system details screen for this package (the Uri reads
        // "package:org.fensatro.app"), where the user can change location permission.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", "org.fensatro.app", null)
        )
        // FLAG_ACTIVITY_NEW_TASK makes the system settings screen start in its own task rather
        // than in this app's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Built when the fragment instance is constructed and tagged with the screen name "Settings".
     */
    private val screenTrackingHelper: ScreenTrackingHelper =
        screenTrackingHelper(TrackingEvent.Screen.Data("Settings"))

    companion object {
        // Returns a plain instance with no arguments Bundle.
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
        const val ABOUT_ARTICLE_ID = "bbbec31a-722b-4c44-93d4-5d484def8f83"
    }
}
