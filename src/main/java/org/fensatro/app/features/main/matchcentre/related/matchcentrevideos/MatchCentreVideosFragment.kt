/*
 * Shows a match's related videos for two team feeds in a swipe-to-refresh list. onViewCreated sets
 * up the adapter, starts observing the view model's state and then requests a load. Each state's
 * video resource goes through the mapper inside a callable, and the resulting rows go to the
 * adapter. Those rows, together with the state's error or success flag, decide whether the error
 * or empty view is shown. Pulling to refresh or tapping retry repeats the same load with the feed
 * ids taken from the arguments that newInstance stores.
 */
package org.fensatro.app.features.main.matchcentre.related.matchcentrevideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belralin.icutils.utils.callable
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.lifecycleDisposable
import com.belralin.icutils.utils.observeNotNull
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.fensatro.app.R
import org.fensatro.app.common.GenericMarginItemDecorator
import org.fensatro.app.databinding.FragmentMatchCentreVideosBinding
import org.fensatro.app.features.base.BaseFragment
import org.fensatro.app.features.main.media.ExtendedMediaAdapter
import org.fensatro.app.utils.lifecycleViewBinding
import timber.log.Timber

class MatchCentreVideosFragment : BaseFragment() {

    private val viewModel: MatchCentreVideosViewModel by viewModels { viewModelFactory }

    private var binding: FragmentMatchCentreVideosBinding by lifecycleViewBinding()

    private val disposables: CompositeDisposable by lifecycleDisposable()

    /**
     * This is read lazily on the first loadData call and throws if the fragment was created
     * without this argument, for example not through newInstance.
     */
    private val homeTeamFeedId: String by lazy {
        arguments?.getString(ARG_HOME_TEAM_FEED_ID)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    private val awayTeamFeedId: String by lazy {
        arguments?.getString(ARG_AWAY_TEAM_FEED_ID)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    companion object {
        private const val ARG_HOME_TEAM_FEED_ID = "ARG_HOME_TEAM_FEED_ID"
        private const val ARG_AWAY_TEAM_FEED_ID = "ARG_AWAY_TEAM_FEED_ID"

        fun newInstance(homeTeamFeedId: String, awayTeamFeedId: String): MatchCentreVideosFragment {
            return MatchCentreVideosFragment().apply {
                arguments = bundleOf(
                    ARG_HOME_TEAM_FEED_ID to homeTeamFeedId,
                    ARG_AWAY_TEAM_FEED_ID to awayTeamFeedId
                )
            }
        }

        /**
         * The decorator lives in the companion, so every instance of this fragment shares it, and
         * its pixel sizes are computed once.
         */
        private val decorator = GenericMarginItemDecorator(
            endOfRowDecorator = GenericItemDecoration(bottomInset = dpToPx(8)),
            horizontalSpacing = dpToPx(16)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): SwipeRefreshLayout {
        FragmentMatchCentreVideosBinding.inflate(inflater, container, false).apply {
            binding = this
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping a video forwards the click to the view model's onVideoClicked.
        val adapter = ExtendedMediaAdapter(viewModel::onVideoClicked)

        with(binding.recyclerView) {
            this.adapter = adapter
            addItemDecoration(decorator)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        binding.swipeRefresh.setOnRefreshListener {
            loadData()
        }

        viewModel.viewState.observeNotNull(viewLifecycleOwner) {
            handleViewState(it, adapter)
        }

        // The load is requested each time the view is created, so a recreated view requests the
        // data again.
        loadData()
    }

    private fun loadData() {
        viewModel.load(homeTeamFeedId, awayTeamFeedId)
    }

    private fun handleViewState(viewState: MatchCentreVideosViewModel.ViewState, adapter: ExtendedMediaAdapter) {
        // Mapping runs in a callable whose subscription is added to the lifecycle-bound
        // disposables; a mapping failure is only logged.
        callable {
            MatchCentreVideosAdapterMapper.mapVideoItemList(viewState.videoList)
        }.subscribeBy(
            onSuccess = { list ->
                adapter.submitList(list)

                binding.genericStateView.apply {
                    // The state view appears only when the mapped list is empty. A loading
                    // resource without data maps to six placeholders, so the state view stays
                    // hidden while loading. For example, an error state with no data and no
                    // loading flag maps to an empty list and shows the error view with retry.
                    visibility = if ((viewState.isError && list.isEmpty()) || (viewState.isSuccess && list.isEmpty())) {
                        View.VISIBLE
                    } else View.GONE

                    if (viewState.isError && list.isEmpty()) {
                        setup(getString(R.string.videos_error_title), getString(R.string.videos_error_caption), getString(R.string.videos_error_button)) {
                            loadData()
                        }
                    } else if (viewState.isSuccess && list.isEmpty()) {
                        setup(getString(R.string.videos_empty_title), getString(R.string.videos_empty_caption))
                    }
                }
            },
            onError = { Timber.e(it) }
        ).addTo(disposables)

        binding.swipeRefresh.apply {
            // The spinner is cleared only once the state stops loading, so it stays visible
            // throughout a pull-to-refresh reload.
            if (isRefreshing && !viewState.isLoading) {
                isRefreshing = false
            }
        }
    }
}
