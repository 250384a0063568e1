/*
 * Shows a list of teams, lets the user pick a favourite and submits that pick through
 * SelectTeamViewModel. onViewCreated connects the adapter's selection callback and the button to
 * the view model, observes its viewState and viewAction, then calls loadData. Each viewState
 * redraws the list, the current-favourite card, the error view and the button. Each viewAction
 * reflects the submit progress and, on success, calls finishSelectTeam with the onboarding flag.
 * Create the fragment with newInstance, because isOnboarding reads the arguments through
 * requireArguments.
 */
package org.fensatro.app.features.onboarding.team

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.belralin.icutils.utils.observeNotNull
import com.belralin.icutils.utils.showSnackbar
import com.belralin.icutils.utils.ui.EventObserver
import com.cysanix.network2.core.resource.isError
import com.cysanix.network2.core.resource.isLoading
import com.cysanix.network2.core.resource.isSuccess
import com.cysanix.network2.image.loader.load
import com.cysanix.tracker2.ICTracker
import com.cysanix.tracker2.models.TrackingEvent
import com.cysanix.tracker2.views.screenTrackingHelper
import dagger.hilt.android.AndroidEntryPoint
import org.fensatro.app.R
import org.fensatro.app.databinding.SelectTeamFragmentBinding
import org.fensatro.app.ui.items.SelectTeamItem
import org.fensatro.app.utils.Team
import org.fensatro.app.utils.lifecycleViewBinding

@AndroidEntryPoint
class SelectTeamFragment : Hilt_SelectTeamFragment() {

    private val viewModel by viewModels<SelectTeamViewModel>()

    private var binding by lifecycleViewBinding<SelectTeamFragmentBinding>()
    /**
     * Lazy, so the arguments are read on first use; requireArguments throws if the fragment has no
     * arguments bundle.
     */
    private val isOnboarding by lazy { requireArguments().getBoolean(ARG_IS_ONBOARDING) }

    private val screenTrackingHelper = screenTrackingHelper(TrackingEvent.Screen.Data("Favourite Team"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = SelectTeamFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is a local value, so it is passed into handleViewState on every emission
        // rather than kept as a field.
        val adapter = SelectTeamAdapter(
            onTeamSelected = viewModel::selectTeam
        )

        binding.recyclerView.adapter = adapter

        binding.selectTeamButton.setOnClickListener {
            viewModel.sendSelectedTeam()
        }

        // The bottom space is hidden during onboarding and shown everywhere else.
        binding.bottomSpace.visibility = if (isOnboarding) View.GONE else View.VISIBLE

        viewModel.viewState.observeNotNull(viewLifecycleOwner) {
            handleViewState(it, adapter)
        }

        viewModel.viewAction.observe(viewLifecycleOwner, EventObserver(this::handleViewAction))

        // Runs each time a view is created, so returning to this fragment from the back stack
        // loads the data again.
        viewModel.loadData()
    }

    private fun handleViewState(viewState: SelectTeamViewModel.ViewState, adapter: SelectTeamAdapter) {
        val resource = viewState.resource
        val teams = resource?.data

        // The current-team card is only ever made visible here; a state without a favourite leaves
        // it as it was.
        viewState.userFavouriteTeam?.let { showCurrentlySelectedTeam(it) }

        // Null data is submitted as well, which passes null to the adapter's submitList.
        adapter.submitList(teams)

        binding.genericStateView.apply {
            // The state view is only shown for errors or when there are no teams;
            // loading and success states are handled via other means
            visibility = if (!resource.isError() && !teams.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            if (visibility == View.VISIBLE) {
                // The retry action calls loadData again, and the result arrives through the same
                // viewState observer.
                setup(
                    caption = resources.getString(R.string.select_team_error_caption),
                    buttonText = resources.getString(R.string.select_team_error_button)
                ) {
                    viewModel.loadData()
                }
            }
        }

        // Every state that has a selection enables the button and sends select_favourite_team, so
        // a repeated emission with the same selection sends the event again.
        viewState.selectedTeamItem?.let {
            binding.selectTeamButton.apply {
                isEnabled = true
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.deep_stale))
            }
            ICTracker.trackingEventBus.sendTrackingEvent(
                TrackingEvent.Structured(
                    "favourite_team",
                    "select_favourite_team",
                    it.team.name,
                    it.optaId
                )
            )
        } ?: binding.selectTeamButton.apply {
            // With no selection, the button is disabled and dimmed with the alpha-38 tint.
            isEnabled = false
            backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.deep_stale_alpha38))
        }
    }

    private fun showCurrentlySelectedTeam(selectedTeam: SelectTeamItem) {
        binding.currentTeamGroup.visibility = View.VISIBLE

        // The id is looked up as a string; if no Team matches, the background is set to null.
        binding.currentTeamItem.selectTeamBackground.background =
            Team.fromId(selectedTeam.id.toString())?.let {
                ContextCompat.getDrawable(binding.currentTeamItem.selectTeamBackground.context, it.teamCardResId)
            }
        binding.currentTeamItem.selectTeamText.text = selectedTeam.team.name
        binding.currentTeamItem.selectTeamIcon.load(selectedTeam.team.altImage)
    }

    private fun handleViewAction(viewAction: SelectTeamViewModel.ViewAction) {
        val selectTeam = viewAction.selectTeam
        // An action that has no selectTeam resource is ignored.
        if (selectTeam != null) {
            when {
                // The button stays disabled while the request is in flight, which prevents repeat
                // submissions.
                selectTeam.isLoading() -> binding.selectTeamButton.isEnabled = false
                selectTeam.isError() -> {
                    showSnackbar("Could not select team. Please try again")
                    // After an error the button is enabled again so the user can retry.
                    binding.selectTeamButton.isEnabled = true
                }
                selectTeam.isSuccess() -> {
                    // The update event uses the selection held in the current viewState; if there
                    // is none, no event is sent.
                    viewModel.finishSelectTeam(isOnboarding)
                    viewModel.viewState.value?.selectedTeamItem?.let {
                        ICTracker.trackingEventBus.sendTrackingEvent(
                            TrackingEvent.Structured(
                                "favourite_team",
                                "update_favourite_team",
                                it.team.name,
                                it.optaId
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val ARG_IS_ONBOARDING = "ARG_IS_ONBOARDING"

        /**
         * Stores the flag under ARG_IS_ONBOARDING so the lazy isOnboarding can read it.
         */
        fun newInstance(isOnboarding: Boolean) =
            SelectTeamFragment().apply {
                arguments = bundleOf(ARG_IS_ONBOARDING to isOnboarding)
            }
    }
}
