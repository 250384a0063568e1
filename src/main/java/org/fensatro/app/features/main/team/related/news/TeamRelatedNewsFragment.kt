/*
 * Shows a paged, pull-to-refresh list of news articles for the team whose id arrives in the
 * fragment arguments. The first page is requested once in onCreate, and onViewCreated wires the
 * adapter, observes view states and one-shot events, and hooks up the refresh and retry actions.
 * Each view state updates the refresh spinner and the empty or error view, then maps the articles
 * to adapter items through a Single and submits them. When a state asks for a reset, a new
 * endless-scroll listener is attached so that scrolling requests later pages from the view model.
 */
package org.fensatro.app.features.main.team.related.news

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
import org.fensatro.app.features.main.team.related.news.TeamRelatedNewsViewModel.Event
import org.fensatro.app.features.main.team.related.news.TeamRelatedNewsViewModel.Event.LoadMoreErrorEvent
import org.fensatro.app.features.main.team.related.news.TeamRelatedNewsViewModel.ViewState
import org.fensatro.app.utils.lifecycleViewBinding
import timber.log.Timber

@AndroidEntryPoint
class TeamRelatedNewsFragment : Hilt_TeamRelatedNewsFragment() {

    private val viewModel: TeamRelatedNewsViewModel by viewModels()
    private var binding: FragmentNewsBinding by lifecycleViewBinding()

    private val disposables: CompositeDisposable by lifecycleDisposable()

    /**
     * requireNotNull throws IllegalArgumentException on first access when the argument is missing,
     * so the fragment must be built through newInstance.
     */
    private val optaId: String by lazy {
        requireNotNull(arguments?.getString(ARG_OPTA_ID))
    }

    private var endlessScrollListener: EndlessRecyclerViewScrollListener? = null
    private lateinit var layoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requesting here rather than in onViewCreated means the load runs once per fragment
        // instance, not each time the view is recreated from the back stack.
        viewModel.loadInitial(optaId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): SwipeRefreshLayout {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentNewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = NewsAdapter { articleForAdapter -> viewModel.onArticleClicked(articleForAdapter.id) }
        // The layout manager is kept in a field because attachScrollListener builds each endless
        // listener from it.
        layoutManager = LinearLayoutManager(context)
        initRecyclerView(layoutManager, adapter)

        viewModel.viewState.observe(viewLifecycleOwner) { render(it, adapter) }
        viewModel.events.observe(viewLifecycleOwner, EventObserver(::handleEvent))

        handleActions()
    }

    private fun initRecyclerView(layoutManager: LinearLayoutManager, adapter: NewsAdapter) {
        with(binding.recyclerView) {
            this.adapter = adapter
            this.layoutManager = layoutManager
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(decorator)
        }
    }

    private fun render(viewState: ViewState, adapter: NewsAdapter) {
        with(viewState) {
            // A new listener starts with fresh paging counters, so after a reload the pages are
            // counted from the start again.
            if (shouldResetState) {
                attachScrollListener()
            }

            // While a later page loads, showLoadMoreIndicator is true and only the list footer
            // shows progress. A first load or a refresh sets the swipe spinner instead.
            binding.swipeRefreshLayout.isRefreshing = articles.isLoading() && !showLoadMoreIndicator

            with(binding.genericStateView) {
                // If both flags are set, the empty branch below wins.
                setVisible(isEmptyState || isErrorState)

                if (isEmptyState) {
                    setup(
                        title = getString(R.string.news_empty_title),
                        subtitle = getString(R.string.news_empty_caption)
                    )
                } else if (isErrorState) {
                    setup(
                        title = getString(R.string.news_error_title),
                        subtitle = getString(R.string.news_error_caption),
                        action = getString(R.string.news_error_button)
                    )
                }
            }

            // mapNewsListItems is called with null as its second argument. A mapping error is only
            // logged, and the list keeps its previous contents. Each render adds its subscription
            // to the lifecycle-scoped disposables.
            callable { NewsAdapterMapper.mapNewsListItems(articles, null, showLoadMoreIndicator) }
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onSuccess = { data ->
                        adapter.submitList(data)
                    }
                ).addTo(disposables)
        }
    }

    private fun attachScrollListener() {
        // Clearing first leaves one paging listener on the list, so a single scroll never calls
        // loadMore twice.
        binding.recyclerView.clearOnScrollListeners()
        val endlessRecyclerViewScrollListener = object : EndlessRecyclerViewScrollListener(layoutManager, 0, true) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // The listener supplies the page number and the view model receives it along with
                // the team id.
                viewModel.loadMore(optaId, page)
            }
        }

        endlessScrollListener = endlessRecyclerViewScrollListener
        binding.recyclerView.addOnScrollListener(endlessRecyclerViewScrollListener)
    }

    private fun handleEvent(event: Event) {
        when (event) {
            // This is the only event handled. It anchors a snackbar to binding.snackBarAnchor.
            LoadMoreErrorEvent -> {
                val message = getString(R.string.news_load_more_error)
                showSnackbar(message, anchorView = binding.snackBarAnchor)
            }
        }
    }

    private fun handleActions() {
        // Pull-to-refresh and the retry button both restart from the first page through
        // loadInitial.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadInitial(optaId)
        }

        binding.genericStateView.setAction {
            viewModel.loadInitial(optaId)
        }
    }

    companion object {

        const val ARG_OPTA_ID = "ARG_OPTA_ID"

        /**
         * Within this file, this is the only place the id argument is written into the bundle.
         */
        fun newInstance(optaId: String) = TeamRelatedNewsFragment().apply {
            arguments = bundleOf(ARG_OPTA_ID to optaId)
        }

        // Item margins keyed by adapter view type
        private val decorator = GenericMarginItemDecorator(
            idItemTypeMap = mapOf(
                1 to GenericItemDecoration(left = 16.dpToPx(), right = 16.dpToPx(), bottom = 8.dpToPx()),
                2 to GenericItemDecoration(left = 16.dpToPx(), right = 16.dpToPx(), bottom = 8.dpToPx()),
                3 to GenericItemDecoration(bottom = 16.dpToPx(), top = 8.dpToPx())
            )
        )
    }
}

// The forms the states and the list are set up with, under their first names.
private fun org.fensatro.app.common.views.GenericStateView.setup(title: String?, subtitle: String?) =
    setup(title = title, caption = subtitle)

/**
 * This overload also passes the action text on as the state view's button label.
 */
private fun org.fensatro.app.common.views.GenericStateView.setup(title: String?, subtitle: String?, action: String?) =
    setup(title = title, caption = subtitle, buttonText = action)

/**
 * Only the lambda is stored on the view's action property, and the view decides when to run it.
 */
private fun org.fensatro.app.common.views.GenericStateView.setAction(action: () -> Unit) {
    this.action = action
}

/**
 * Forwards the idItemTypeMap argument to the decorator's decorations parameter.
 */
private fun GenericMarginItemDecorator(idItemTypeMap: Map<Int, GenericItemDecoration>) = GenericMarginItemDecorator(decorations = idItemTypeMap)
