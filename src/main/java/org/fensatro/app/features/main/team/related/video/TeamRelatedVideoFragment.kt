/*
 * Shows a paged list of videos for one feed, whose id comes from the fragment arguments. Page
 * requests go through loadData to the view model and are started on view creation, by the endless
 * scroll listener, by pull-to-refresh and by the error retry button. Each view state that comes
 * back through LiveData is mapped into list items inside a callable, and that result is submitted
 * to the adapter. The error and success flags, together with whether the mapped list is empty,
 * then decide between the state view and a snackbar. Load-more and refresh share one scroll
 * listener, so a refresh also resets its paging state.
 */
package org.fensatro.app.features.main.team.related.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.belralin.icutils.utils.callable
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.lifecycleDisposable
import com.belralin.icutils.utils.observeNotNull
import com.belralin.icutils.utils.recyclerview.EndlessRecyclerViewScrollListener
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import com.belralin.icutils.utils.showSnackbar
import com.belralin.icutils.utils.ui.EventObserver
import com.cysanix.tracker.core.models.Screen
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.fensatro.app.R
import org.fensatro.app.common.GenericMarginItemDecorator
import org.fensatro.app.databinding.FragmentTeamRelatedVideoBinding
import org.fensatro.app.features.base.BaseFragment
import org.fensatro.app.features.main.tv.category.TvCategoryAdapter
import org.fensatro.app.features.main.tv.category.TvCategoryAdapterMapper
import org.fensatro.app.utils.lifecycleViewBinding
import timber.log.Timber

class TeamRelatedVideoFragment : BaseFragment() {

    companion object {

        const val ARG_FEED_ID = "ARG_FEED_ID"

        fun newInstance(feedId: String) = TeamRelatedVideoFragment().apply {
            arguments = bundleOf(ARG_FEED_ID to feedId)
        }

        /**
         * Margins are keyed by item layout id: video cards and their loading placeholders get 16dp
         * sides and an 8dp bottom, while content blocks get only vertical spacing. The decorator
         * lives in the companion, so every instance of this fragment shares it.
         */
        private val decorator = GenericMarginItemDecorator(
            mapOf(
                R.layout.item_extended_video_card to GenericItemDecoration(left = 16.dpToPx(), right = 16.dpToPx(), bottom = 8.dpToPx()),
                R.layout.item_extended_video_card_loading to GenericItemDecoration(left = 16.dpToPx(), right = 16.dpToPx(), bottom = 8.dpToPx()),
                R.layout.item_content_block to GenericItemDecoration(top = 8.dpToPx(), bottom = 16.dpToPx())
            )
        )
    }

    private val viewModel: TeamRelatedVideoViewModel by viewModels { viewModelFactory }

    /**
     * Assigned in onCreateView and read by every later view step, so those steps must not run
     * before the view exists.
     */
    internal var binding by lifecycleViewBinding<FragmentTeamRelatedVideoBinding>()
        private set

    private val disposables by lifecycleDisposable()

    /**
     * Read on first use. requireNotNull throws if the fragment was built without newInstance or
     * the argument is missing.
     */
    private val feedId by lazy {
        requireNotNull(arguments?.getString(ARG_FEED_ID))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = FragmentTeamRelatedVideoBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val listAdapter = TvCategoryAdapter(viewModel::onVideoClicked)

        // The cast fails at runtime if the layout gives the RecyclerView anything other than a
        // LinearLayoutManager. The page number from onLoadMore is passed straight to loadData.
        val scrollListener =
            object : EndlessRecyclerViewScrollListener(binding.recyclerView.layoutManager as LinearLayoutManager, 0, true) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    loadData(page)
                }
            }

        binding.recyclerView.apply {
            adapter = listAdapter
            addOnScrollListener(scrollListener)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(decorator)
        }

        binding.swipeRefresh.setOnRefreshListener {
            refreshData(scrollListener)
        }

        viewModel.viewState.observeNotNull(viewLifecycleOwner) { viewState ->
            handleViewState(viewState, listAdapter, scrollListener)
        }

        viewModel.events.observe(viewLifecycleOwner, EventObserver(::handleEvent))

        // Requests page 0 through the default argument.
        loadData()

        tracker.screenView(Screen("My Team - Related", subsection = "Video"), this)
    }

    /**
     * Resets the listener after requesting page 0, so its page counting starts again from the
     * refreshed first page.
     */
    internal fun refreshData(scrollListener: EndlessRecyclerViewScrollListener) {
        loadData()
        scrollListener.resetState()
    }

    internal fun loadData(page: Int = 0) {
        viewModel.loadData(feedId, page)
    }

    private fun handleViewState(
        viewState: TeamRelatedVideoViewModel.ViewState,
        listAdapter: TvCategoryAdapter,
        scrollListener: EndlessRecyclerViewScrollListener
    ) {
        // If mapping fails, the error is only logged and the list and state view stay as they
        // were.
        callable {
            TvCategoryAdapterMapper.mapVideos(
                viewState.videoContent,
                null,
                viewState.showLoadMoreIndicator,
                viewState.isLoading
            )
        }
            .subscribeBy(
                onError = Timber::e,
                onSuccess = {
                    listAdapter.submitList(it)

                    binding.genericStateView.run {
                        // Visible only when the mapped list is empty and the state is error or
                        // success. For example, an error with ten items already mapped hides this
                        // view and shows the snackbar instead.
                        isVisible = (viewState.isError && it.isEmpty()) || (viewState.isSuccess && it.isEmpty())
                        if (viewState.isError && it.isEmpty()) {
                            setup(
                                title = getString(R.string.videos_error_title),
                                caption = getString(R.string.videos_error_caption),
                                buttonText = getString(R.string.videos_error_button),
                                buttonClickListener = {
                                    refreshData(scrollListener)
                                }
                            )
                        } else if (viewState.isSuccess && it.isEmpty()) {
                            setup(
                                title = getString(R.string.videos_empty_title),
                                caption = getString(R.string.videos_empty_caption)
                            )
                        }
                    }

                    if (viewState.isError && it.isNotEmpty()) {
                        // Items are already on screen, so the failure is reported without
                        // replacing the list.
                        showSnackbarLoadMoreError()
                    }
                }
            )
            .addTo(disposables)

        binding.swipeRefresh.apply {
            // Stops the refresh spinner once the state is no longer loading and leaves it running
            // while a load is still in progress.
            if (isRefreshing && !viewState.isLoading) isRefreshing = false
        }
    }

    private fun handleEvent(event: TeamRelatedVideoViewModel.Event) {
        when (event) {
            // Uses the same snackbar as the error-with-items path in handleViewState.
            TeamRelatedVideoViewModel.Event.LoadMoreErrorEvent -> showSnackbarLoadMoreError()
        }
    }

    internal fun showSnackbarLoadMoreError() {
        showSnackbar(
            message = getString(R.string.videos_load_more_error),
            view = binding.snackBarAnchor
        )
    }
}
