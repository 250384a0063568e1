/*
 * Shows a paged list of news articles for one match, keyed by two team ids read from the fragment
 * arguments. Loading starts in onCreate, and the view model's viewState then drives render. Render
 * sets the refresh spinner and the empty or error panel, and submits the mapped articles to the
 * adapter. Scrolling near the end asks the view model for the next page. Swipe-refresh and the
 * state panel's button reload from the start and reset the paging listener, so the arguments must
 * be set (through newInstance) before onCreate runs.
 */
package org.fensatro.app.features.main.matchcentre.related.matchcentrenews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belralin.icutils.utils.callable
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.lifecycleDisposable
import com.belralin.icutils.utils.recyclerview.EndlessRecyclerViewScrollListener
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import com.belralin.icutils.utils.recyclerview.GenericMarginItemDecorator
import com.belralin.icutils.utils.setVisible
import com.belralin.icutils.utils.showSnackbar
import com.belralin.icutils.utils.ui.EventObserver
import com.cysanix.network2.core.resource.isLoading
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.fensatro.app.R
import org.fensatro.app.databinding.FragmentNewsBinding
import org.fensatro.app.features.main.news.NewsAdapter
import org.fensatro.app.features.main.news.NewsAdapterMapper
import org.fensatro.app.utils.lifecycleViewBinding
import timber.log.Timber

@AndroidEntryPoint
class MatchCentreNewsFragment : Hilt_MatchCentreNewsFragment() {

    /**
     * Assigned in onCreateView; every later callback reads it, so none of them may run before the
     * view exists.
     */
    private var binding: FragmentNewsBinding by lifecycleViewBinding()
    private val viewModel: MatchCentreNewsViewModel by viewModels()
    /**
     * Each render adds one subscription here, so the mapping work stays tied to the fragment's
     * lifecycle.
     */
    private val disposables: CompositeDisposable by lifecycleDisposable()

    /**
     * Read on first use, which is the loadInitial call in onCreate; if the fragment was built
     * without newInstance arguments, that first read throws IllegalArgumentException.
     */
    private val homeTeamOptaId: String by lazy {
        arguments?.getString(ARG_HOME_TEAM_OPTA_ID)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    private val awayTeamOptaId: String by lazy {
        arguments?.getString(ARG_AWAY_TEAM_OPTA_ID)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation rather than per view, so recreating only the view does
        // not refetch; the new view re-renders from the observed viewState.
        loadInitial()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): SwipeRefreshLayout {
        binding = FragmentNewsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = NewsAdapter { media ->
            viewModel.onArticleClicked(media.id)
        }
        val manager = LinearLayoutManager(context)
        val endlessScrollListener: EndlessRecyclerViewScrollListener =
            object : EndlessRecyclerViewScrollListener(manager, 0, true) {
                // The listener supplies the page number, and both team ids are sent with it.
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    viewModel.loadMore(homeTeamOptaId, awayTeamOptaId, page)
                }
            }

        initRecyclerView(manager, adapter)

        // The adapter and listener are built fresh for each view and captured here, so render
        // always updates the current view's list.
        viewModel.viewState.observe(viewLifecycleOwner) {
            render(it, adapter, endlessScrollListener)
        }

        viewModel.events.observe(viewLifecycleOwner, EventObserver(::handleEvent))

        handleActions(endlessScrollListener)
    }

    private fun initRecyclerView(layoutManager: LinearLayoutManager, adapter: NewsAdapter) {
        binding.recyclerView.run {
            this.adapter = adapter
            this.layoutManager = layoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The decorator lives in the companion, so every instance and every recreated view
            // adds the same object.
            addItemDecoration(decorator)
        }
    }

    private fun render(
        viewState: MatchCentreNewsViewModel.ViewState,
        adapter: NewsAdapter,
        listener: EndlessRecyclerViewScrollListener
    ) {
        // Clearing before adding leaves exactly one copy of the listener attached after each
        // reset.
        if (viewState.shouldResetState) {
            attachScrollListener(listener)
        }

        // A page-two load with showLoadMoreIndicator true shows the list's footer item instead, so
        // the top spinner appears only for a first or full reload.
        binding.swipeRefreshLayout.isRefreshing =
            (viewState.articles.isLoading() && !viewState.showLoadMoreIndicator)

        binding.genericStateView.run {
            setVisible(viewState.isEmptyState() || viewState.isErrorState())
            // The empty case is checked first, so if both flags are true the empty texts win; only
            // the error setup passes button text.
            when {
                viewState.isEmptyState() -> setup(
                    getString(R.string.news_empty_title),
                    getString(R.string.news_empty_caption)
                )
                viewState.isErrorState() -> setup(
                    getString(R.string.news_error_title),
                    getString(R.string.news_error_caption),
                    getString(R.string.news_error_button)
                )
            }
        }

        // The mapped list replaces the adapter contents; if mapping fails, the error is only
        // logged and the previous list stays on screen.
        callable {
            NewsAdapterMapper.mapNewsListItems(
                viewState.articles,
                null,
                viewState.showLoadMoreIndicator
            )
        }
            .subscribeBy(
                onSuccess = { adapter.submitList(it) },
                onError = { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun attachScrollListener(listener: EndlessRecyclerViewScrollListener) {
        // This removes every scroll listener on the recycler, not just an earlier copy of this
        // one.
        binding.recyclerView.clearOnScrollListeners()
        binding.recyclerView.addOnScrollListener(listener)
    }

    private fun handleEvent(event: MatchCentreNewsViewModel.Event) {
        when (event) {
            MatchCentreNewsViewModel.Event.LoadMoreErrorEvent -> showSnackbar(
                getString(R.string.news_load_more_error),
                anchorView = binding.snackBarAnchor
            )
        }
    }

    private fun handleActions(listener: EndlessRecyclerViewScrollListener) {
        // Resetting the listener makes the next onLoadMore count pages from the start again,
        // matching the fresh first page.
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadInitial()
            listener.resetState()
        }

        binding.genericStateView.setAction {
            loadInitial()
            listener.resetState()
        }
    }

    private fun loadInitial() {
        viewModel.loadInitial(homeTeamOptaId, awayTeamOptaId)
    }

    companion object {
        private const val ARG_HOME_TEAM_OPTA_ID = "ARG_HOME_TEAM_OPTA_ID"
        private const val ARG_AWAY_TEAM_OPTA_ID = "ARG_AWAY_TEAM_OPTA_ID"

        /**
         * Items get 4 dp vertical spacing, and the first item and end of the list get 8 dp
         * padding, converted to pixels once when the companion loads.
         */
        private val decorator: GenericMarginItemDecorator =
            GenericMarginItemDecorator(
                spacingDecoration = GenericItemDecoration(space = dpToPx(4)),
                topSpacing = dpToPx(8),
            )

        /**
         * Sets the two argument keys that the lazy id fields require.
         */
        fun newInstance(homeTeamOptaId: String, awayTeamOptaId: String): MatchCentreNewsFragment {
            val fragment = MatchCentreNewsFragment()
            val args = bundleOf(
                ARG_HOME_TEAM_OPTA_ID to homeTeamOptaId,
                ARG_AWAY_TEAM_OPTA_ID to awayTeamOptaId
            )
            fragment.arguments = args
            return fragment
        }
    }
}

// The forms the states and the list are set up with, under their first names.
private fun MatchCentreNewsViewModel.ViewState.isEmptyState() = isEmptyState
private fun MatchCentreNewsViewModel.ViewState.isErrorState() = isErrorState

/**
 * Assigns the handler that the state panel's button calls.
 */
private fun org.fensatro.app.common.views.GenericStateView.setAction(action: () -> Unit) {
    this.action = action
}

/**
 * Named arguments spacingDecoration and topSpacing select this wrapper, which forwards them to the
 * library's own parameter names.
 */
private fun GenericMarginItemDecorator(spacingDecoration: GenericItemDecoration, topSpacing: Int) =
    GenericMarginItemDecorator(defaultItemDecoration = spacingDecoration, firstItemEndOfListPadding = topSpacing)

/**
 * Applies the spacing on the vertical axis only.
 */
private fun GenericItemDecoration(space: Int) = GenericItemDecoration(vertical = space)
