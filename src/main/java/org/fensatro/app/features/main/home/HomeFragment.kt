/*
 * Shows the home screen as one scrolling list inside a pull-to-refresh layout. The view model
 * loads data when the view is created and on each swipe. Every non-null view state it publishes is
 * mapped by HomeAdapterMapper into adapter items, submitted to HomeAdapter, and copied into the
 * screen's tracking data. Clicks inside list rows go back to the view model through the two Config
 * objects built in onViewCreated. A notification error event shows a snackbar, and a Home
 * navigation event scrolls the list back to the top.
 */
package org.fensatro.app.features.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belralin.icutils.utils.callable
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.lifecycleDisposable
import com.belralin.icutils.utils.observeNotNull
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import com.belralin.icutils.utils.showSnackbar
import com.belralin.icutils.utils.ui.EventObserver
import com.cysanix.network2.core.resource.isSuccess
import com.cysanix.tracker2.models.TrackingEvent
import com.cysanix.tracker2.views.ScreenTrackingHelper
import com.cysanix.tracker2.views.screenTrackingHelper
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.fensatro.app.R
import org.fensatro.app.common.GenericMarginItemDecorator
import org.fensatro.app.common.viewholders.MyTeamHomeViewHolder
import org.fensatro.app.databinding.FragmentHomeBinding
import org.fensatro.app.features.main.notifications.NotificationEvent
import org.fensatro.app.ui.items.MatchStatus
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.NavigationEvent
import org.fensatro.app.utils.lifecycleViewBinding
import timber.log.Timber

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {
    /**
     * Scoped to this fragment by viewModels(), so it outlives view re-creation while the fragment
     * itself lives.
     */
    internal val viewModel: HomeViewModel by viewModels()
    /**
     * Assigned in onCreateView and read only from callbacks that run after it, such as listeners,
     * observers and the submitList completion.
     */
    private var binding: FragmentHomeBinding by lifecycleViewBinding()
    /**
     * Holds the mapping subscriptions started in handleViewState.
     */
    private val disposables by lifecycleDisposable()
    /**
     * Starts with the "Home" screen data; handleViewState overwrites its content id and
     * description on each state.
     */
    private val screenTrackingHelper: ScreenTrackingHelper = screenTrackingHelper(TrackingEvent.Screen.Data("Home"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): SwipeRefreshLayout {
        // Root is returned as SwipeRefreshLayout, so the layout's root must be one or the return
        // type no longer matches.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including when the view is rebuilt while the fragment is
        // kept, so data is requested again each time.
        viewModel.loadData()

        val resources = resources
        val mapper = HomeAdapterMapper(resources)

        // Score clicks always open the game centre with true, while match clicks pass the tapped
        // match through.
        val myTeamConfig = MyTeamHomeViewHolder.Config(
            onTeamClick = { viewModel.navigateToTeam() },
            onMediaClicked = { viewModel.navigateToMedia(it) },
            onScoreClicked = { viewModel.navigateToGameCentre(true) },
            onNoGamesButtonClick = { viewModel.navigateToTeamFixtures() },
            onMatchClick = { viewModel.onMatchClicked(it) }
        )

        // All three reload callbacks trigger a full loadData rather than reloading only their own
        // section.
        val config = HomeAdapter.Config(
            onMatchClicked = viewModel::onMatchClicked,
            onMatchActionClicked = viewModel::onMatchActionClicked,
            onFixtureHeaderListener = { viewModel.navigateToNextMatch() },
            onArticleHeaderClicked = { viewModel.navigateToNews() },
            onMediaClicked = { viewModel.navigateToMedia(it) },
            myTeamConfig = myTeamConfig,
            reloadVideos = { viewModel.loadData() },
            reloadArticles = { viewModel.loadData() },
            reloadFixtures = { viewModel.loadData() }
        )

        val adapter = HomeAdapter(config)

        binding.recyclerView.adapter = adapter
        // The decorator is one shared companion instance; it is added once per new RecyclerView
        // created with each view.
        binding.recyclerView.addItemDecoration(decorator)

        binding.swipeRefresh.setOnRefreshListener {
            // Goes through the private extension below, which passes the flag as isRefreshing.
            viewModel.loadData(refresh = true)
        }

        // Null states are skipped, so handleViewState never sees one.
        viewModel.viewState.observeNotNull(viewLifecycleOwner) {
            handleViewState(it, adapter, mapper)
        }

        viewModel.events.observe(viewLifecycleOwner, EventObserver { handleEvent(it) })
    }

    override fun <T : NavigationEvent> handleNavigationEvent(direction: T) {
        when (direction) {
            is MainNavigationEvent.Home -> {
                // Smooth scroll, unlike the instant jump done after an initial load.
                binding.recyclerView.smoothScrollToPosition(0)
            }
            else -> {
            } // not handled
        }
    }

    private fun handleViewState(viewState: HomeViewModel.ViewState, adapter: HomeAdapter, mapper: HomeAdapterMapper) {
        // Cleared on every state, success or failure, so the spinner never stays after a swipe
        // once any state arrives.
        binding.swipeRefresh.isRefreshing = false
        // Mapping errors are only logged, leaving the previous list on screen.
        callable { mapper.mapViewState(viewState) }
            .subscribeBy(
                onError = Timber::e,
                onSuccess = { homeItems ->
                    adapter.submitList(homeItems) {
                        // Runs after the diff is committed, so position 0 is the top of the new
                        // list; refreshes keep the current scroll.
                        if (viewState.initialLoad && this.isVisible) {
                            binding.recyclerView.scrollToPosition(0)
                        }
                    }
                    binding.genericStateView.isVisible = homeItems.isEmpty()
                    when {
                        // Empty is checked before error, so a state that is both shows the empty
                        // texts without a retry button.
                        viewState.isEmpty() -> binding.genericStateView.setup(
                            title = binding.genericStateView.resources.getString(R.string.home_empty_title),
                            caption = binding.genericStateView.resources.getString(R.string.home_empty_caption),
                        )
                        // The retry button calls loadData, the same full load used on view
                        // creation.
                        viewState.isError() -> binding.genericStateView.setup(
                            binding.genericStateView.resources.getString(R.string.home_error_title),
                            binding.genericStateView.resources.getString(R.string.home_error_caption),
                            binding.genericStateView.resources.getString(R.string.home_error_button),
                            viewModel::loadData
                        )
                    }
                }
            )
            .addTo(disposables)

        // Match id goes to contentId and the phase label to contentDescription. For example, a
        // live favourite match gives "Live".
        screenTrackingHelper.updateTrackingData { current ->
            current.copy(
                chapter1 = viewState.fixtures?.data?.favouriteMatch?.id,
                chapter2 = when (viewState.fixtures?.data?.favouriteMatch?.status) {
                    is MatchStatus.Finished -> "Post"
                    is MatchStatus.Live -> "Live"
                    is MatchStatus.NotStarted -> "Pre"
                    // With no favourite match, a successful fixtures result with a null or empty
                    // list is labelled "Out of season". A failed or still-loading result gives
                    // null.
                    null -> if (viewState.fixtures.isSuccess) {
                        when {
                            viewState.fixtures?.data?.itemList.isNullOrEmpty() -> "Out of season"
                            else -> null
                        }
                    } else {
                        null
                    }
                }
            )
        }
    }

    internal fun handleEvent(event: NotificationEvent) {
        when (event) {
            // Any other notification event is ignored here.
            NotificationEvent.UpdateNotificationErrorEvent -> showSnackbar(getString(R.string.notification_preferences_change_alert_error))
            else -> {
            }
        }
    }

    companion object {
        // Keys are adapter view types
        private val decorator: GenericMarginItemDecorator by lazy {
            // Types 6 and 0 get 16dp on both sides, types 1, 3, 4 and 5 only on the left, and the
            // last item gets 16dp of end-of-list padding. The values are converted to pixels once,
            // on first access.
            GenericMarginItemDecorator(
                mapOf(
                    6 to GenericItemDecoration(
                        left = 16.dpToPx(),
                        right = 16.dpToPx(),
                    ),
                    0 to GenericItemDecoration(
                        right = 16.dpToPx(),
                        left = 16.dpToPx(),
                    ),
                    1 to GenericItemDecoration(
                        left = 16.dpToPx(),
                    ),
                    3 to GenericItemDecoration(
                        left = 16.dpToPx(),
                    ),
                    4 to GenericItemDecoration(
                        left = 16.dpToPx(),
                    ),
                    5 to GenericItemDecoration(
                        left = 16.dpToPx(),
                    ),
                ),
                itemViewDecoration = 16.dpToPx(),
            )
        }

        /**
         * Takes no arguments; all data comes from the view model.
         */
        fun newInstance() = HomeFragment()
    }
}

// The refresh form the swipe calls.
private fun HomeViewModel.loadData(refresh: Boolean) = loadData(isRefreshing = refresh)

// The tracking data's chapters: the favourite match's id and its phase.
private fun TrackingEvent.Screen.Data.copy(chapter1: String?, chapter2: String?): TrackingEvent.Screen.Data =
    copy(contentId = chapter1, contentDescription = chapter2)

// The decorator form the list is set up with: rows by view type, the last with its end space.
private fun GenericMarginItemDecorator(decorations: Map<Int, GenericItemDecoration>, itemViewDecoration: Int) =
    GenericMarginItemDecorator(decorations, lastItemEndOfListPadding = itemViewDecoration)
