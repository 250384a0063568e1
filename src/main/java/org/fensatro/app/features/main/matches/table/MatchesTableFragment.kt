/*
 * Shows a competition's league table as a list and chooses between the list, an error view, an
 * empty view and a toast. The selected competition and content-block items come from the parent
 * fragment's view model. Each non-null parent state triggers a cleared reload through this
 * fragment's own view model. Every resulting view state is mapped by RankingAdapterMapper into
 * adapter rows, and the outcome then picks which state view to show, settles the refresh spinner
 * and updates the screen-tracking id. The binding must be set in onCreateView before onViewCreated
 * touches any view.
 */
package org.fensatro.app.features.main.matches.table

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.belralin.icutils.utils.callable
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.lifecycleDisposable
import com.belralin.icutils.utils.observeNotNull
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import com.belralin.icutils.utils.setVisible
import com.belralin.icutils.utils.showToast
import com.cysanix.network2.core.resource.isError
import com.cysanix.network2.core.resource.isLoading
import com.cysanix.network2.core.resource.isSuccess
import com.cysanix.tracker2.models.TrackingEvent
import com.cysanix.tracker2.views.ScreenTrackingHelper
import com.cysanix.tracker2.views.screenTrackingHelper
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.fensatro.app.R
import org.fensatro.app.common.GenericMarginItemDecorator
import org.fensatro.app.databinding.MatchesTableFragmentBinding
import org.fensatro.app.features.main.matches.MatchesViewModel
import org.fensatro.app.features.main.ranking.RankingAdapter
import org.fensatro.app.features.main.ranking.RankingAdapterMapper
import org.fensatro.app.utils.lifecycleViewBinding
import timber.log.Timber

@AndroidEntryPoint
class MatchesTableFragment : Hilt_MatchesTableFragment() {

    companion object {

        /**
         * Held in the companion, so one decorator instance is reused by every fragment instance's
         * RecyclerView. Position 0 gets 16dp horizontal and vertical margins, every other item
         * gets the 16dp base margin, and the last item gets 32dp end padding.
         */
        private val decorator by lazy {
            GenericMarginItemDecorator(
                placementItemDecorations = mapOf(
                    0 to GenericItemDecoration(horizontal = dpToPx(16), vertical = dpToPx(16))
                ),
                baseItemDecoration = GenericItemDecoration(dpToPx(16)),
                footerMargin = dpToPx(32),
                orientation = RecyclerView.VERTICAL
            )
        }

        /**
         * Takes no arguments, because the competition is read from the parent fragment's view
         * model rather than from fragment arguments.
         */
        fun newInstance() = MatchesTableFragment()
    }

    // Parent ViewModel
    private val parentViewModel: MatchesViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    // Fragment ViewModel
    private val viewModel: MatchesTableViewModel by viewModels()

    // View Binding
    private var binding: MatchesTableFragmentBinding by lifecycleViewBinding()

    // RxJava Disposables
    private val disposables: CompositeDisposable by lifecycleDisposable()

    /**
     * Only the screen name is fixed here; the content id is filled in on every view state in
     * handleViewState.
     */
    private val screenTrackingHelper: ScreenTrackingHelper = screenTrackingHelper(
        screenParams = TrackingEvent.Screen.Data(
            screenName = "Game Centre - Table",
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = MatchesTableFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup RecyclerView
        val adapter = RankingAdapter()
        with(binding.recyclerView) {
            this.adapter = adapter
            addItemDecoration(decorator)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // A manual refresh reloads without clearing, so the current rows stay on screen while the
        // new table loads.
        binding.swipeRefresh.setOnRefreshListener { loadData() }

        // Does nothing when no competition is selected or it has no id.
        binding.buttonViewShields.setOnClickListener {
            parentViewModel.viewState.value
                ?.selectedCompetition
                ?.id
                ?.let {
                    viewModel.viewShieldsTable(it)
                }
        }

        // Any non-null parent state, even one that keeps the same competition, reloads with the
        // old data cleared.
        parentViewModel.viewState.observeNotNull(viewLifecycleOwner) { loadData(clearPreviousData = true) }

        // Observe View State
        viewModel.viewState.observeNotNull(viewLifecycleOwner) { viewState ->
            handleViewState(viewState, adapter)
        }
    }

    /**
     * Skipped when the parent has no selected competition; the parent's pcbItems are passed on
     * even when null.
     */
    private fun loadData(clearPreviousData: Boolean = false) {
        parentViewModel.viewState.value?.selectedCompetition?.let {
            viewModel.loadData(parentViewModel.viewState.value?.pcbItems, it, clearPreviousData)
        }
    }

    /**
     * Each view state starts a fresh mapping, and its subscription is added to the fragment's
     * disposables.
     */
    private fun handleViewState(viewState: MatchesTableViewModel.ViewState, adapter: RankingAdapter) {
        callable {
            // expandPcb reaches the mapper as isTablesScreen, so this screen always asks for the
            // table layout.
            RankingAdapterMapper.mapTableList(
                teamItem = viewState.teamItem,
                fixturesListResource = viewState.tableList,
                pcb = viewState.pcb,
                expandPcb = true,
                competition = viewState.selectedCompetition
            )
        }
            .subscribeBy(
                onError = { error ->
                    Timber.e(error)
                },
                onSuccess = { table ->
                    adapter.submitList(table)

                    val success = viewState.tableList.isSuccess()
                    val error = viewState.tableList.isError()
                    val empty = table.isEmpty()

                    with(binding.genericStateView) {
                        // For example, an error with no rows shows the full error view with a
                        // retry button. An error while rows exist shows only a toast and keeps the
                        // rows. A success with no rows shows the empty view. Loading or success
                        // with rows hides the state view.
                        if (error && empty) {
                            setup(
                                title = getString(R.string.matches_table_error_title),
                                caption = getString(R.string.matches_table_error_caption),
                                buttonAction = getString(R.string.matches_table_error_button)
                            ) {
                                // The retry reloads without clearing, the same as a swipe refresh.
                                loadData()
                            }
                            isVisible = true
                        } else if (error) {
                            showToast(context, getString(R.string.matches_table_error_caption))
                            isVisible = false
                        } else if (success && empty) {
                            setup(
                                title = getString(R.string.matches_table_empty_title),
                                caption = getString(R.string.matches_table_empty_caption)
                            )
                            isVisible = true
                        } else {
                            isVisible = false

                            // The shields button is only shown or hidden in this branch, so the
                            // error and empty branches leave it as it was.
                            binding.buttonViewShields.setVisible(viewState.showShieldsButton)
                        }
                    }
                }
            )
            .addTo(disposables)

        with(binding.swipeRefresh) {
            // The spinner is stopped only once the table is no longer loading. A loading state
            // keeps a user-started refresh spinning.
            if (isRefreshing && !viewState.tableList.isLoading()) {
                this.isRefreshing = false
            }
        }

        // The content id is the parent's selected competition id as a string, or null when no
        // competition is selected.
        screenTrackingHelper.updateTrackingData { data ->
            data.copy(
                screenId = parentViewModel.viewState.value?.selectedCompetition?.id?.toString()
            )
        }
    }
}

// The forms the list, tracking, table and state view are set up with, under their first names.
private fun GenericMarginItemDecorator(
    placementItemDecorations: Map<Int, GenericItemDecoration>, baseItemDecoration: GenericItemDecoration, footerMargin: Int, orientation: Int
) = GenericMarginItemDecorator(
    decorations = placementItemDecorations, defaultItemDecoration = baseItemDecoration,
    lastItemEndOfListPadding = footerMargin, orientation = orientation
)

/**
 * Passes the screen data through as screenTrackingData.
 */
private fun androidx.fragment.app.Fragment.screenTrackingHelper(screenParams: TrackingEvent.Screen.Data) =
    screenTrackingHelper(screenTrackingData = screenParams)

/**
 * Passes the resource as resource and expandPcb as isTablesScreen; the other values go through
 * unchanged.
 */
private fun RankingAdapterMapper.mapTableList(
    teamItem: org.fensatro.app.ui.items.TeamItem?, fixturesListResource: com.cysanix.network2.core.resource.Resource<List<org.fensatro.app.ui.items.TableItem>>?,
    pcb: com.cysanix.bridge.core.domain.models.ContentBlock?, expandPcb: Boolean, competition: com.cysanix.opta.rugbyunion.core.Competition?
) = mapTableList(teamItem, resource = fixturesListResource, pcb = pcb, isTablesScreen = expandPcb, competition = competition)

/**
 * Passes buttonAction on as buttonText, with the retry callback as action.
 */
private fun org.fensatro.app.common.views.GenericStateView.setup(title: String?, caption: String?, buttonAction: String?, action: () -> Unit) =
    setup(title = title, caption = caption, buttonText = buttonAction, action = action)

/**
 * Puts screenId into the data's contentId field and leaves all other fields as they were.
 */
private fun TrackingEvent.Screen.Data.copy(screenId: String?): TrackingEvent.Screen.Data = copy(contentId = screenId)
