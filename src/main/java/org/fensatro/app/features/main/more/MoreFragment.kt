/*
 * Builds the "More" menu screen. Most buttons hand a MainNavigationEvent to MoreViewModel; the URC
 * TV button instead opens a web page itself and sends its own tracking event. When the view is
 * created, the fragment asks the view model to load the PCB, sets up the click handlers and then
 * observes viewState so the pcb view updates with each new state. The binding is set in
 * onCreateView, which must run before onViewCreated reads it.
 */
package org.fensatro.app.features.main.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import com.belralin.icutils.utils.showWebLink
import com.cysanix.tracker2.ICTracker
import com.cysanix.tracker2.models.TrackingEvent
import com.cysanix.tracker2.views.screenTrackingHelper
import dagger.hilt.android.AndroidEntryPoint
import org.fensatro.app.R
import org.fensatro.app.databinding.FragmentMoreBinding
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.lifecycleViewBinding

@AndroidEntryPoint
class MoreFragment : Hilt_MoreFragment() {

    companion object {
        // Article id of the "about broadcasters" content
        const val ABOUT_BROADCASTERS = "e37b8904-4708-43ea-b5db-18a5ef15b475"

        fun newInstance(): MoreFragment = MoreFragment()
    }

    private val viewModel: MoreViewModel by viewModels()

    /**
     * Assigned in onCreateView; the delegate ties it to the fragment's lifecycle, so views are
     * reached through it rather than through stored references.
     */
    private var binding by lifecycleViewBinding<FragmentMoreBinding>()

    private val screenTrackingHelper = screenTrackingHelper(TrackingEvent.Screen.Data("More"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        binding = FragmentMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so returning to this fragment from the back stack reloads
        // the PCB.
        viewModel.loadPCB()

        handleActions()
        observeViewState()
    }

    private fun handleActions() {
        binding.moreNewsButton.setOnClickListener {
            viewModel.sendNavigationEvent(MainNavigationEvent.News)
        }
        binding.moreMyTeamButton.setOnClickListener {
            viewModel.sendNavigationEvent(MainNavigationEvent.Team())
        }
        binding.moreBroadcastersButton.setOnClickListener {
            viewModel.sendNavigationEvent(MainNavigationEvent.Article(ABOUT_BROADCASTERS, false))
        }
        binding.urcTvButton.setOnClickListener {
            val urcTvUrl = getString(R.string.more_urc_tv_url)
            val primaryColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
            // The same dark primary colour is passed for both the toolbar colour and the secondary
            // toolbar colour.
            requireContext().showWebLink(urcTvUrl, primaryColor, primaryColor)
            // Sent directly on the tracker's event bus rather than through the view model, and
            // only after the link has been opened.
            ICTracker.trackingEventBus.sendTrackingEvent(TrackingEvent.WebLink("URC TV", urcTvUrl))
        }
        binding.moreMyAccountButton.setOnClickListener {
            viewModel.sendNavigationEvent(MainNavigationEvent.Account)
        }
        binding.moreSettingsButton.setOnClickListener {
            viewModel.sendNavigationEvent(MainNavigationEvent.Settings)
        }
    }

    private fun observeViewState() {
        // Bound to viewLifecycleOwner so the observer is removed with the view and never touches a
        // binding whose view is gone.
        viewModel.viewState.observe(viewLifecycleOwner) {
            // A null pcb, or a pcb without data, passes null to setPCB.
            binding.pcb.setPCB(it.pcb?.data)
        }
    }
}

// The receiver form the links are opened with.
private fun android.content.Context.showWebLink(url: String, toolbarColor: Int, secondaryToolbarColor: Int) =
    showWebLink(this, url, toolbarColor, secondaryToolbarColor)
