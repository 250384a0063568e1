/*
 * Shows a paged news list with pull-to-refresh, endless scrolling, a category filter menu, and an
 * empty or error panel. NewsViewModel drives the screen through two streams: view states, which
 * render applies to the list, spinner, panel, menu and toolbar, and one-off events. User actions
 * go back to the view model as calls: refresh, article click, category choice and next-page load.
 * A category choice also updates the screen-tracking data. The scroll listener is replaced
 * whenever a state asks for a reset, so paging starts again from page 0.
 */
package org.fensatro.app.features.main.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belralin.icutils.utils.callable
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.lifecycleDisposable
import com.belralin.icutils.utils.setVisible
import com.belralin.icutils.utils.showSnackbar
import com.belralin.icutils.utils.recyclerview.EndlessRecyclerViewScrollListener
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import com.belralin.icutils.utils.ui.EventObserver
import com.cysanix.network2.core.resource.isLoading
import com.cysanix.tracker2.models.TrackingEvent
import com.cysanix.tracker2.views.ScreenTrackingHelper
import com.cysanix.tracker2.views.screenTrackingHelper
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.fensatro.app.R
import org.fensatro.app.common.Filter
import org.fensatro.app.common.FilterDialogFragment
import org.fensatro.app.common.GenericMarginItemDecorator
import org.fensatro.app.common.views.MainToolbar
import org.fensatro.app.databinding.FragmentNewsBinding
import org.fensatro.app.features.main.MainActivity
import org.fensatro.app.utils.lifecycleViewBinding
import timber.log.Timber

@AndroidEntryPoint
class NewsFragment : Hilt_NewsFragment() {

    /**
     * View-model lookup is lazy, so the view model is created on first use, which happens in
     * onViewCreated.
     */
    private val viewModel by viewModels<NewsViewModel>()
    private var binding by lifecycleViewBinding<FragmentNewsBinding>()
    private val disposables by lifecycleDisposable()
    /**
     * Tracking data starts with only the screen name; onFilterSelected later fills in the filter
     * id and name.
     */
    private val screenTrackingHelper: ScreenTrackingHelper = screenTrackingHelper(TrackingEvent.Screen.Data("News List"))
    private var endlessScrollListener: EndlessRecyclerViewScrollListener? = null
    /**
     * Must be assigned before initRecyclerView and before the first render, because
     * attachScrollListener passes it to the paging listener.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Stays null until the menu is created, so every use of it is null-safe.
     */
    private var menuItem: MenuItem? = null

    companion object {
        fun newInstance() = NewsFragment()

        /**
         * Lives in the companion object, so it is built once with pixel values and shared by every
         * NewsFragment instance.
         */
        private val decorator = GenericMarginItemDecorator(
            size = 16.dpToPx(),
            inclusionMap = mapOf(
                0 to GenericItemDecoration(top = 16.dpToPx()),
                1 to GenericItemDecoration(top = 8.dpToPx(), left = 16.dpToPx(), right = 16.dpToPx()),
                2 to GenericItemDecoration(top = 8.dpToPx(), left = 16.dpToPx(), right = 16.dpToPx()),
                3 to GenericItemDecoration(top = 16.dpToPx(), bottom = 8.dpToPx())
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): SwipeRefreshLayout {
        // The binding's root is the SwipeRefreshLayout, which is why this override can return that
        // type.
        return FragmentNewsBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        NewsAdapter {
            viewModel.onArticleClicked(id = it.id)
        }.run {
            // Created before the view-state observer is registered, because render may call
            // attachScrollListener and that needs this layout manager.
            layoutManager = LinearLayoutManager(context)
            initRecyclerView(adapter = this)

            // The adapter is passed into every render call, so each state update goes to the same
            // list instance.
            viewModel.viewState.observe(viewLifecycleOwner) { render(it, this) }
            viewModel.events.observe(viewLifecycleOwner, EventObserver(::handleEvent))
        }
        handleActions()
    }

    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_news, menu)
                menuItem = menu.findItem(R.id.news_menu_filter)
                // A state may already have been rendered before the menu exists, so the filter
                // item's visibility is applied here as well as in render.
                updateFilterMenuItem()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.news_menu_filter) {
                    onMenuFilterItemClicked()
                    return true
                }

                return false
            }
        }, viewLifecycleOwner)
    }

    private fun initRecyclerView(adapter: NewsAdapter) {
        binding.recyclerView.apply {
            this.adapter = adapter
            layoutManager = this@NewsFragment.layoutManager
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(decorator)
        }
    }

    private fun render(viewState: NewsViewModel.ViewState, adapter: NewsAdapter) {
        if (viewState.shouldResetState) {
            // On a reset, the old listener and its page count are dropped and a new one starts
            // again from page 0.
            attachScrollListener()
        }

        // The pull spinner shows only for a full reload. While loading with showLoadMoreIndicator
        // true, the spinner stays off and the list shows its own loading item instead.
        binding.swipeRefreshLayout.isRefreshing = viewState.articles.isLoading() && !viewState.showLoadMoreIndicator
        binding.genericStateView.apply {
            setVisible(viewState.isEmptyState || viewState.isErrorState)
            // When the state is empty, the empty texts take priority. Only a non-empty error state
            // gets the retry button text.
            if (viewState.isEmptyState) {
                setup(
                    title = getString(R.string.news_empty_title),
                    caption = getString(R.string.news_empty_caption)
                )
            } else if (viewState.isErrorState) {
                setup(
                    title = getString(R.string.news_error_title),
                    caption = getString(R.string.news_error_caption),
                    action = getString(R.string.news_error_button)
                )
            }
        }

        // The mapping result comes back through onSuccess or onError, and the subscription is
        // added to the lifecycle-bound disposables.
        callable {
            NewsAdapterMapper.map(
                articles = viewState.articles,
                headlines = viewState.headlines,
                pcb = viewState.pcb,
                selectedCategoryId = viewState.selectedFilter?.id.orEmpty(),
                showLoadMoreIndicator = viewState.showLoadMoreIndicator
            )
        }.subscribeBy(
            onSuccess = {
                adapter.submitList(it) {
                    // The scroll to the top waits until the new list has been committed. It
                    // happens only on a reset and only while the fragment is visible.
                    if (isVisible && viewState.shouldResetState) {
                        binding.recyclerView.scrollToPosition(0)
                    }
                }
            },
            onError = {
                Timber.e(it)
            }
        ).addTo(disposables)

        // Refreshed on every state, because the list of available filters can change from one
        // state to the next.
        updateFilterMenuItem()
        updateToolbar(viewState.selectedFilter)
    }

    private fun handleEvent(event: NewsViewModel.Event) {
        when (event) {
            NewsViewModel.Event.LoadMoreErrorEvent -> {
                // The snackbar is anchored to snackBarAnchor, so its position is set by that view.
                showSnackbar(
                    message = getString(R.string.news_load_more_error),
                    anchor = binding.snackBarAnchor
                )
            }
        }
    }

    private fun handleActions() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.onRefresh()
        }
        // The retry button on the error panel does the same refresh as a pull gesture.
        binding.genericStateView.setAction {
            viewModel.onRefresh()
        }
    }

    private fun onMenuFilterItemClicked() {
        // Uses the filters from the latest state. If no state has arrived yet, the dialog gets an
        // empty list.
        FilterDialogFragment
            .newInstance(
                title = getString(R.string.news_filter_title),
                filters = viewModel.viewState.value?.filters.orEmpty(),
                onFilterSelected = ::onFilterSelected
            )
            .show(childFragmentManager, javaClass.canonicalName)
    }

    private fun updateToolbar(selectedFilter: Filter?) {
        // A null or empty filter id means no category is chosen, so the default news title is
        // shown. Otherwise the title is the filter's name, or an empty string if there is no name.
        val title = if (selectedFilter?.id.isNullOrEmpty()) {
            getString(R.string.toolbar_news)
        } else {
            selectedFilter?.getName(context = requireContext()).orEmpty()
        }
        (activity as? MainActivity)?.updateToolbar(
            MainToolbar.Config(
                title = title
            )
        )
    }

    private fun updateFilterMenuItem() {
        // The item is hidden when there is no state or the filter list is empty.
        menuItem?.isVisible = !viewModel.viewState.value?.filters.isNullOrEmpty()
    }

    private fun onFilterSelected(selectedFilter: Filter) {
        viewModel.onCategoryClicked(filter = selectedFilter)
        // The old listener is removed at once so it cannot ask for the next page of the previous
        // category. A new listener is attached only when a later state asks for a reset.
        binding.recyclerView.clearOnScrollListeners()
        screenTrackingHelper.updateTrackingData {
            // Choosing the filter with an empty id clears both tracking fields, since contentId
            // and contentDescription both become null.
            val filterDetails = if (selectedFilter.id.isNullOrEmpty()) {
                null
            } else {
                selectedFilter.getName(requireContext()) to selectedFilter.id
            }

            return@updateTrackingData it.copy(filter = filterDetails?.second, content = filterDetails?.first)
        }
    }

    private fun attachScrollListener() {
        binding.recyclerView.clearOnScrollListeners()
        // usesLoadingItem is true because the mapped list can end with a load-more row.
        endlessScrollListener = object : EndlessRecyclerViewScrollListener(
            layoutManager,
            startingPageIndex = 0,
            usesLoadingItem = true
        ) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // The page number from the listener goes straight to the view model, which fetches
                // that page.
                viewModel.loadMore(page)
            }
        }
        binding.recyclerView.addOnScrollListener(endlessScrollListener!!)
    }
}

// The forms the list, the states, the snackbar, the filter dialog and the tracking data are set up
// with, under their first names.
private fun GenericMarginItemDecorator(size: Int, inclusionMap: Map<Int, GenericItemDecoration>) =
    GenericMarginItemDecorator(decorations = inclusionMap, lastItemEndOfListPadding = size)

/**
 * Passes the adapter's id on as articleId.
 */
private fun NewsViewModel.onArticleClicked(id: String) = onArticleClicked(articleId = id)

private val NewsViewModel.ViewState.isEmptyState get() = isEmptyState()
private val NewsViewModel.ViewState.isErrorState get() = isErrorState()

/**
 * The optional third text becomes the panel's button label.
 */
private fun org.fensatro.app.common.views.GenericStateView.setup(title: String?, caption: String?, action: String?) =
    setup(title = title, caption = caption, buttonText = action)

/**
 * Replaces any earlier action on the panel.
 */
private fun org.fensatro.app.common.views.GenericStateView.setAction(action: () -> Unit) {
    this.action = action
}

private fun Fragment.showSnackbar(message: String, anchor: View?) = showSnackbar(message, anchorView = anchor)

private fun FilterDialogFragment.Companion.newInstance(title: String, filters: List<Filter>, onFilterSelected: (Filter) -> Unit) =
    newInstance(title, filters, onFilterClicked = onFilterSelected)

/**
 * The filter id goes into contentId and the filter name into contentDescription.
 */
private fun TrackingEvent.Screen.Data.copy(filter: String?, content: String?): TrackingEvent.Screen.Data = copy(contentId = filter, contentDescription = content)
