/*
 * Shows a pull-to-refreshable list of video feeds. On view creation it wires an adapter whose
 * header and video clicks go to the view model, requests six feeds by id, and renders each view
 * state the view model emits. Each state is mapped to adapter rows inside callable, submitted to
 * the adapter, and used to set up an empty or error panel. A per-feed retry reloads only that
 * feed, while refresh and the error button reissue the full six-feed request.
 */
package org.fensatro.app.features.main.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belralin.icutils.utils.callable
import com.belralin.icutils.utils.lifecycleDisposable
import com.belralin.icutils.utils.observeNotNull
import com.cysanix.network2.core.resource.isLoading
import com.cysanix.tracker.core.models.Screen
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.fensatro.app.R
import org.fensatro.app.databinding.FragmentTvBinding
import org.fensatro.app.features.base.BaseFragment
import org.fensatro.app.utils.feedIdToFeedNameMap
import org.fensatro.app.utils.lifecycleViewBinding
import timber.log.Timber

class TvFragment : BaseFragment() {

    private val viewModel: TvViewModel by viewModels { viewModelFactory }
    /**
     * Assigned in onCreateView and read in onViewCreated and handleViewState, so it must be
     * inflated before either of those runs.
     */
    private var binding: FragmentTvBinding by lifecycleViewBinding()
    private val disposables by lifecycleDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): SwipeRefreshLayout {
        binding = FragmentTvBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val videosTitle = resources.feedIdToFeedNameMap()

        val tvAdapterMapper = TvAdapterMapper(videosTitle)

        // The third callback passes a single feed id, so only that feed is reloaded rather than
        // all six.
        val tvAdapter =
            TvAdapter(viewModel::onHeaderClicked, viewModel::onVideoClicked) { feedId ->
                viewModel.loadData(listOf(feedId))
            }

        binding.recyclerView.apply {
            // With change animations off, rows rebound on each state update are redrawn in place
            // without a cross-fade.
            adapter = tvAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        binding.swipeRefresh.setOnRefreshListener { loadData() }

        viewModel.viewState.observeNotNull(viewLifecycleOwner) {
            handleViewState(it, tvAdapter, tvAdapterMapper)
        }

        // Called after the observer is attached, so states from this first request are rendered.
        loadData()

        tracker.screenView(Screen("Videos Home"), this)
    }

    fun loadData() {
        val feedIds = listOf(
            getString(R.string.steam_cloud_matrix_match_highlights_feed_id),
            getString(R.string.steam_cloud_matrix_potm_feed_id),
            getString(R.string.steam_cloud_matrix_top_tries_feed_id),
            getString(R.string.steam_cloud_matrix_full_match_replays_feed_id),
            getString(R.string.steam_cloud_matrix_instant_classics_feed_id),
            getString(R.string.steam_cloud_matrix_latest_videos_feed_id)
        )
        viewModel.loadData(feedIds)
    }

    private fun handleViewState(
        viewState: TvViewModel.ViewState, tvAdapter: TvAdapter, tvAdapterMapper: TvAdapterMapper
    ) {
        // The subscription is added to disposables so it is released with that lifecycle-bound
        // container.
        callable { tvAdapterMapper.mapVideos(viewState) }
            .subscribeBy(
                onSuccess = {
                    tvAdapter.submitList(it)

                    binding.genericStateView.apply {
                        // Visibility depends only on whether any rows mapped. When the state is
                        // neither empty nor error, the panel keeps whatever text it was last
                        // given.
                        visibility = if (it.isEmpty()) View.VISIBLE else View.GONE

                        when {
                            // isEmpty is checked first, so a state that is both empty and in error
                            // shows the empty text.
                            viewState.isEmpty() -> setup(
                                title = resources.getString(R.string.videos_empty_title),
                                caption = resources.getString(R.string.videos_empty_caption)
                            )
                            viewState.isError() -> setup(
                                title = resources.getString(R.string.videos_error_title),
                                caption = resources.getString(R.string.videos_error_caption),
                                actionText = resources.getString(R.string.videos_error_button),
                                action = this@TvFragment::loadData
                            )
                        }
                    }

                },
                onError = {
                    Timber.e(it)
                }
            )
            .addTo(disposables)

        binding.swipeRefresh.apply {
            // Only a refresh already in progress is ended. For example, with six feeds of which
            // one is still loading, the spinner stays until a later state has none loading.
            if (isRefreshing) {
                val isRefreshingVideos =
                    viewState.videoMap.values.any { it.isLoading() }
                if (!isRefreshingVideos) {
                    isRefreshing = false
                }
            }
        }
    }

    companion object {
        fun newInstance(): TvFragment = TvFragment()
    }
}
