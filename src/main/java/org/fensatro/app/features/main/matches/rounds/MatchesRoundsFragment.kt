/*
 * Shows the matches of the competition selected in a parent fragment, grouped by round, with a
 * round picker above the list. A change in the parent's view state starts a load in this
 * fragment's own view model. Each of that model's states is mapped to list items on a background
 * thread and then submitted on the main thread. The same state also drives the empty or error
 * view, the refresh spinner, the round picker and screen tracking. The previous mapping job is
 * cancelled before each new one, and notification-preference errors arrive as one-shot events.
 */
package org.fensatro.app.features.main.matches.rounds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.observeNotNull
import com.belralin.icutils.utils.showSnackbar
import com.belralin.icutils.utils.showToast
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import com.belralin.icutils.utils.ui.EventObserver
import com.cysanix.network2.core.resource.isLoading
import com.cysanix.network2.core.resource.isNullOrLoading
import com.cysanix.tracker2.models.TrackingEvent
import com.cysanix.tracker2.views.screenTrackingHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.fensatro.app.R
import org.fensatro.app.common.GenericMarginItemDecorator
import org.fensatro.app.common.NestedCoordinatorLayout
import org.fensatro.app.databinding.MatchesRoundsFragmentBinding
import org.fensatro.app.features.main.matches.MatchesViewModel
import org.fensatro.app.features.main.notifications.NotificationEvent
import org.fensatro.app.utils.lifecycleViewBinding

@AndroidEntryPoint
class MatchesRoundsFragment : Hilt_MatchesRoundsFragment() {

    companion object {

        /**
         * Takes no arguments, because the competition and promo items are read from the parent
         * fragment's view model.
         */
        fun newInstance(): MatchesRoundsFragment =
            MatchesRoundsFragment()

        /**
         * Built lazily in the companion, so every instance of this fragment shares one decorator
         * object. Keys 0, 1 and 2 get their own margins, and the end of the list gets 32dp of
         * extra padding through lastItemEndOfListPadding.
         */
        private val decorator by lazy {
            val decoration = dpToPx(32)

            GenericMarginItemDecorator(
                mapOf(
                    0 to GenericItemDecoration(
                        dpToPx(16),
                        dpToPx(16),
                        dpToPx(16)
                    ),
                    1 to GenericItemDecoration(
                        dpToPx(16),
                        dpToPx(16),
                        dpToPx(16)
                    ),
                    2 to GenericItemDecoration(top = dpToPx(16), bottom = dpToPx(8))
                ),
                bottom = decoration,
                orientation = 1
            )
        }
    }


    /**
     * Scoped to the parent fragment, so this fragment sees the same state as the parent.
     * requireParentFragment throws if this fragment is not nested.
     */
    private val parentViewModel by viewModels<MatchesViewModel>({ requireParentFragment() })

    private val viewModel by viewModels<MatchesRoundsViewModel>()

    private var binding by lifecycleViewBinding<MatchesRoundsFragmentBinding>()

    /**
     * Holds the running mapping coroutine so handleViewState can cancel it before starting the
     * next one.
     */
    private var mappingJob: Job? = null

    private val screenTrackingHelper = screenTrackingHelper(
        screen = TrackingEvent.Screen.Data(name = "Game Centre - Rounds")
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedCoordinatorLayout {
        binding = MatchesRoundsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.roundPickerView.setup(viewModel::onRoundSelected)

        val adapter = MatchesAdapter(
            onMatchClick = viewModel::onMatchClicked,
            onNotificationPreferencesClick = viewModel::onNotificationsClicked
        )

        binding.matchRecyclerView.apply {
            this.adapter = adapter
            addItemDecoration(decorator)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    binding.roundPickerView.isSelected = canScrollVertically(-1)
                }
            })
        }

        // A null outline provider stops the app bar from casting its elevation shadow.
        binding.appBarLayout.outlineProvider = null

        // A pull-to-refresh load passes initialLoad as false, unlike the parent-driven and retry
        // loads.
        binding.swipeRefresh.setOnRefreshListener { loadData(false) }

        parentViewModel.viewState.observeNotNull(viewLifecycleOwner, ::handleParentViewState)

        viewModel
            .viewState
            .observeNotNull(viewLifecycleOwner) { handleViewState(it, adapter) }

        viewModel.events.observe(viewLifecycleOwner, EventObserver(::handleEvent))
    }

    /**
     * Does nothing while the parent has no selected competition. The parent's promo resource,
     * which may be null, is passed along with the competition.
     */
    private fun loadData(initialLoad: Boolean) {
        parentViewModel.viewState.value?.selectedCompetition?.also {
            viewModel.loadData(
                parentViewModel.viewState.value?.pcbItems,
                it,
                initialLoad
            )
        }
    }

    private fun handleParentViewState(viewState: MatchesViewModel.ViewState) {
        // Uses reference inequality, so even an equal but newly created competition object
        // triggers a reload. On the first parent state, this model's state is null, so any
        // non-null selection loads; if both are null, nothing loads.
        if (viewState.selectedCompetition !== viewModel.viewState.value?.selectedCompetition) {
            loadData(true)
        }

        // Passes null to the promo view when the parent has no data or no entry under PCB1_TAG.
        binding.pcb.setPCB(viewState.pcbItems?.data?.get(MatchesViewModel.PCB1_TAG))
    }

    private fun handleViewState(
        viewState: MatchesRoundsViewModel.ViewState,
        adapter: MatchesAdapter
    ) {
        mappingJob?.cancel()
        // Runs in the view lifecycle scope, so the mapping is also cancelled when the view is
        // destroyed. The items are built on IO and touched on Main only.
        mappingJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val items = MatchesRoundsAdapterMapper.mapMatchesRounds(viewState)

            withContext(Dispatchers.Main) {
                // Scrolls in the commit callback, so the target position already exists in the
                // list when scrollToPosition runs.
                adapter.submitList(items) {
                    viewState.fixtureListIndex?.also {
                        binding.matchRecyclerView.scrollToPosition(it)
                    }
                }

                // Show the empty/error state if there are no items in the list.
                binding.genericStateView.also {
                    view ->
                    view.isVisible = items.isEmpty()

                    // Empty wins over error when both are set. If neither is set, the state view
                    // keeps its previous texts and only its visibility changes.
                    if (viewState.isEmpty()) {
                        view.setup(
                            view.resources.getString(R.string.matches_rounds_empty_title),
                            view.resources.getString(R.string.matches_rounds_empty_caption)
                        )
                    } else if (viewState.isError()) {
                        view.setup(
                            view.resources.getString(R.string.matches_rounds_error_title),
                            view.resources.getString(R.string.matches_rounds_error_caption),
                            view.resources.getString(R.string.matches_rounds_error_button),
                            action = { loadData(true) }
                        )
                    }
                }

                // Content is already shown: show a toast for the error
                // instead of replacing the visible content.
                if (items.isNotEmpty() && viewState.isError()) {
                    // context is null once the fragment is detached, and in that case no toast is
                    // shown.
                    context?.showToast(getString(R.string.matches_rounds_error_caption))
                }
            }
        }

        binding.swipeRefresh.apply {
            // Stops the spinner only after the rounds resource has left its loading state.
            if (isRefreshing && !viewState.matchesRounds.isLoading()) {
                isRefreshing = false
            }
        }

        binding.roundPickerView.apply {
            if (viewState.fixtureListIndex == 0) {
                isSelected = false
            }

            // Refreshes the picker only once the rounds resource is non-null and not loading. The
            // keys of the matches map become the picker's rounds, or an empty list when there is
            // no data.
            if (!viewState.matchesRounds.isNullOrLoading()) {
                updateList(
                    viewState.selectedRound,
                    viewState.matchesRounds?.data?.matches?.keys?.toList() ?: listOf()
                )
            }
        }

        // Records the parent's selected competition id as the content id and the selected round as
        // the content description.
        screenTrackingHelper.updateTrackingData {
            val competitionId =
                parentViewModel.viewState.value?.selectedCompetition?.id?.toString()

            it.copy(
                season = competitionId,
                matchRound = viewState.selectedRound
            )
        }
    }

    private fun handleEvent(event: NotificationEvent) {
        // Only the preference-update error produces a snackbar, and every other event is ignored
        // here.
        when (event) {
            NotificationEvent.UpdateNotificationErrorEvent -> {
                showSnackbar(
                    message = getString(R.string.notification_preferences_change_alert_error),
                    action = null
                )
            }
            else -> {}
        }
    }

    // The adapter form onViewCreated builds, with the clicks under their first names.
    private fun MatchesAdapter(
        onMatchClick: (org.fensatro.app.ui.items.MatchItem) -> Unit, onNotificationPreferencesClick: (org.fensatro.app.ui.items.MatchItem) -> Unit
    ): MatchesAdapter = MatchesAdapter(onMatchClicked = onMatchClick, onNotificationsClicked = onNotificationPreferencesClick)
}

// The forms the list, tracking and states are set up with, under their first names.
private fun GenericMarginItemDecorator(decorations: Map<Int, GenericItemDecoration>, bottom: Int, orientation: Int) =
    GenericMarginItemDecorator(decorations, lastItemEndOfListPadding = bottom, orientation = orientation)

/**
 * Passes the screen data through under the parameter name the tracking library expects.
 */
private fun Fragment.screenTrackingHelper(screen: TrackingEvent.Screen.Data) = screenTrackingHelper(screenTrackingData = screen)

private fun TrackingEvent.Screen.Companion.Data(name: String) = TrackingEvent.Screen.Data(screenName = name)

private fun TrackingEvent.Screen.Data.copy(season: String?, matchRound: String?): TrackingEvent.Screen.Data = copy(contentId = season, contentDescription = matchRound)

/**
 * Wrap the state's isEmpty and isError properties as calls, the form used inside handleViewState.
 */
private fun MatchesRoundsViewModel.ViewState.isEmpty() = isEmpty
private fun MatchesRoundsViewModel.ViewState.isError() = isError
