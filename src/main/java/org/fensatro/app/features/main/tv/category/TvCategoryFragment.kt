/*
 * Shows a paged list of videos for one feed, with pull-to-refresh, endless scrolling and a filter
 * dialog that switches to another feed. onViewCreated wires the adapter, scroll listener and
 * refresh handler, registers observers on the view model, and then selects the feed id taken from
 * the arguments. Page requests go to loadData, which sends page 0 to loadInitial and any other
 * page to loadMore. Each view state is mapped into adapter items in handleViewState, which also
 * switches between the list, a full-screen error or empty view, and a snackbar. The scroll
 * listener's page count must be reset whenever the feed changes or the list is refreshed, so that
 * paging starts again from the first page.
 */
package org.fensatro.app.features.main.tv.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import org.fensatro.app.common.FilterDialogFragment
import org.fensatro.app.common.GenericMarginItemDecorator
import org.fensatro.app.common.views.MainToolbar
import org.fensatro.app.databinding.FragmentTvCategoryBinding
import org.fensatro.app.features.base.BaseFragment
import org.fensatro.app.features.main.MainActivity
import org.fensatro.app.features.main.tv.category.TvCategoryViewModel.Event
import org.fensatro.app.features.main.tv.category.TvCategoryViewModel.ViewState
import org.fensatro.app.utils.feedIdToFeedNameMap
import org.fensatro.app.utils.lifecycleViewBinding
import timber.log.Timber

class TvCategoryFragment : BaseFragment() {

    private val viewModel: TvCategoryViewModel by viewModels { viewModelFactory }
    /**
     * Assigned in onCreateView and read by every later view callback in this class.
     */
    private var binding by lifecycleViewBinding<FragmentTvCategoryBinding>()
    private val disposables by lifecycleDisposable()
    /**
     * Set only in onViewCreated, so refreshData or the filter callback would throw
     * UninitializedPropertyAccessException if run before the view exists.
     */
    private lateinit var endlessScrollListener: EndlessRecyclerViewScrollListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): SwipeRefreshLayout {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentTvCategoryBinding.inflate(inflater, container, false)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked, and
        // the filter item never appears.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = TvCategoryAdapter(viewModel::onVideoClicked)
        binding.apply {
            // recycler
            recyclerView.adapter = adapter
            // The listener passes its page number to loadData, so page 0 becomes an initial load
            // and higher pages append.
            endlessScrollListener = object :
                EndlessRecyclerViewScrollListener(recyclerView.layoutManager as LinearLayoutManager, 0, startOnFirstPage = true) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    loadData(page)
                }
            }.apply {
                setVisibleThreshold(VISIBLE_THRESHOLD)
            }
            recyclerView.addOnScrollListener(endlessScrollListener)
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The decorator lives in the companion object, so every instance of this fragment
            // shares the same one.
            recyclerView.addItemDecoration(decorator)
            swipeRefresh.setOnRefreshListener { refreshData() }
        }

        // Throws IllegalArgumentException if the fragment was created without a feed id;
        // newInstance and the filter callback both set it.
        val feedId = requireNotNull(arguments?.getString(FEED_ID_KEY))
        val feeds = feedIdToFeedNameMap(resources)
        // Runs before the observers are attached and before the feed is selected below.
        viewModel.initData(feeds)
        viewModel.viewState.observeNotNull(viewLifecycleOwner) { handleViewState(it, adapter) }
        viewModel.events.observe(viewLifecycleOwner, EventObserver(::handleEvent))

        viewModel.onFeedSelected(feedId)
        // An id that is missing from the map gives an empty toolbar title instead of null.
        val feedName = feeds[feedId].orEmpty()
        updateToolbar(feedName)
        tracker.screenView(Screen("Videos", feedId, feedName), this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_tv, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.tv_menu_filter -> {
                onFilterClicked()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun onFilterClicked() {
        val title = getString(R.string.tv_filter_title)
        // Picking a filter loads the new feed and stores its id in the arguments. It then resets
        // the scroll listener so that the next load-more starts counting from page 1 again, and
        // retitles the toolbar.
        FilterDialogFragment.newInstance(title, viewModel.filters) { filter ->
            viewModel.onFeedSelected(filter.id)
            // Keep the chosen feed in the arguments so a recreated view shows the same feed.
            arguments?.putString(FEED_ID_KEY, filter.id)
            endlessScrollListener.resetState()
            updateToolbar(filter.name)
        }.show(requireActivity().supportFragmentManager, javaClass.canonicalName)
    }

    /**
     * Runs loadInitial through the default page 0 and clears the listener's page count, so later
     * scrolling asks for page 1 onward.
     */
    fun refreshData() {
        loadData()
        endlessScrollListener.resetState()
    }

    /**
     * For example, page 0 calls loadInitial and page 3 calls loadMore(3).
     */
    fun loadData(page: Int = 0) {
        when (page) {
            0 -> viewModel.loadInitial()
            else -> viewModel.loadMore(page)
        }
    }

    private fun handleViewState(viewState: ViewState, adapter: TvCategoryAdapter) {
        // The result is added to the lifecycle-bound disposables, so it is disposed of together
        // with the view.
        callable {
            TvCategoryAdapterMapper.mapVideos(
                viewState.videoContent,
                viewState.pcb,
                viewState.showLoadMoreIndicator,
                viewState.isLoading
            )
        }.subscribeBy(
            onError = { Timber.e(it) },
            onSuccess = { videosItems ->
                adapter.submitList(videosItems) {
                    // Scrolling inside the commit callback means it happens only after the new
                    // list has been applied.
                    if (viewState.initialLoad) binding.recyclerView.scrollToPosition(0) // Scroll to top when new feed loaded
                }

                binding.genericStateView.apply {
                    // The full-screen state view appears only when there are no items. An error
                    // with 20 items already showing hides the state view and shows the snackbar
                    // instead.
                    val isError = viewState.isError && videosItems.isEmpty()
                    val isSuccess = viewState.isSuccess && videosItems.isEmpty()
                    visibility = if (isError || isSuccess) View.VISIBLE else View.GONE

                    when {
                        isError -> setup(getString(R.string.videos_error_title), getString(R.string.videos_error_caption), getString(R.string.videos_error_button)) {
                            refreshData()
                        }
                        isSuccess -> setup(getString(R.string.videos_empty_title), getString(R.string.videos_empty_caption))
                    }
                }

                if (viewState.isError && videosItems.isNotEmpty()) showSnackbarLoadMoreError()
            }
        ).addTo(disposables)

        binding.swipeRefresh.apply {
            // The refresh spinner is cleared only once loading has finished, so a refresh that is
            // still running keeps it visible.
            if (isRefreshing && !viewState.isLoading) isRefreshing = false
        }
    }

    private fun handleEvent(event: Event) {
        when (event) {
            Event.LoadMoreErrorEvent -> showSnackbarLoadMoreError()
        }
    }

    fun showSnackbarLoadMoreError() {
        val message = getString(R.string.videos_load_more_error)
        showSnackbar(message, anchorView = binding.snackBarAnchor)
    }

    private fun updateToolbar(title: String) {
        // When the host is not MainActivity, the toolbar is left unchanged.
        requireActivity().let { activity ->
            if (activity is MainActivity) activity.updateToolbar(MainToolbar.Config(title))
        }
    }

    companion object {

        private const val FEED_ID_KEY = "FEED_ID_KEY"
        private const val VISIBLE_THRESHOLD = 10
        /**
         * Margin sizes are converted from dp to pixels once, when the companion object is
         * initialized. Video cards and their loading placeholders get left, top and right margins,
         * while content blocks get only a top margin.
         */
        private val decorator = GenericMarginItemDecorator(
            mapOf(
                R.layout.item_extended_video_card to GenericItemDecoration(left = dpToPx(16), top = dpToPx(16), right = dpToPx(16)),
                R.layout.item_extended_video_card_loading to GenericItemDecoration(left = dpToPx(16), top = dpToPx(16), right = dpToPx(16)),
                R.layout.item_content_block to GenericItemDecoration(top = dpToPx(16))
            )
        )

        /**
         * Storing the id in the arguments lets it survive recreation of the fragment.
         */
        fun newInstance(feedId: String): TvCategoryFragment {
            val fragment = TvCategoryFragment()
            val args = Bundle()
            args.putString(FEED_ID_KEY, feedId)
            fragment.arguments = args
            return fragment
        }
    }
}
