/*
 * Shows one match: a card filled first from optional extras in the arguments, then tabs, a
 * retryable error view and per-tab screen tracking, all driven by the view model's view state.
 * onViewCreated starts the load and collects the state, while onResume and onPause resume and
 * pause polling for the same match id. Every emission refreshes the card; tabs are rebuilt only
 * from emissions with isPolling false, so polled updates leave the pager alone.
 */
package org.fensatro.app.features.main.matchcentre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import com.belralin.icutils.utils.Optional
import com.belralin.icutils.utils.callable
import com.belralin.icutils.utils.lifecycleDisposable
import com.cysanix.tracker2.models.TrackingEvent
import com.cysanix.tracker2.views.ViewPager2TrackingHelper
import com.cysanix.tracker2.views.viewPager2TrackingHelper
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.fensatro.app.R
import org.fensatro.app.common.NestedCoordinatorLayout
import org.fensatro.app.common.adapters.FragmentTabAdapter
import org.fensatro.app.databinding.MatchCentreFragmentBinding
import org.fensatro.app.ui.items.MatchItem
import org.fensatro.app.ui.mappers.MatchItemMapper
import org.fensatro.app.utils.lifecycleViewBinding
import timber.log.Timber

@AndroidEntryPoint
class MatchCentreFragment : Hilt_MatchCentreFragment() {
    private val viewModel: MatchCentreViewModel by viewModels()

    /**
     * onDestroyBinding is handed to the binding delegate as its teardown callback.
     */
    private var binding: MatchCentreFragmentBinding by lifecycleViewBinding(::onDestroyBinding)

    private val matchId: Long by lazy {
        // Bundle.getLong returns 0 for a missing key, so this fails only when arguments itself is
        // null.
        requireNotNull(arguments?.getLong(ARGS_MATCH_ID))
    }

    /**
     * Holds the subscriptions made for each card mapping in observeViewState.
     */
    private val disposables: CompositeDisposable by lifecycleDisposable()

    private val viewPagerTrackingHelper: ViewPager2TrackingHelper = viewPager2TrackingHelper()

    companion object {
        private const val ARGS_MATCH_EXTRAS = "ARGS_MATCH_EXTRAS"
        private const val ARGS_MATCH_ID = "ARGS_MATCH_ID"

        // The match id is required; extras are optional and are stored as null when absent, which
        // the lookup in onViewCreated then skips.
        fun newInstance(
            matchId: Long,
            matchExtras: MatchItem? = null
        ): MatchCentreFragment {
            return MatchCentreFragment().apply {
                val args = bundleOf(
                    ARGS_MATCH_ID to matchId,
                    ARGS_MATCH_EXTRAS to matchExtras
                )
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedCoordinatorLayout {
        binding = MatchCentreFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The card is filled from the extras before the load starts, so it shows data before the
     * fixture arrives; observation begins after loadMatch is called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show the match passed in the arguments until the full fixture loads
        arguments?.getParcelable<MatchItem>(ARGS_MATCH_EXTRAS)?.let {
            binding.matchCard.update(it)
        }

        viewModel.loadMatch(matchId)

        observeViewState()
    }

    override fun onPause() {
        super.onPause()

        // Paired with resumePolling in onResume, so polling runs only while the fragment is
        // resumed.
        viewModel.pausePolling()
    }

    override fun onResume() {
        super.onResume()

        viewModel.resumePolling(matchId)
    }

    private fun observeViewState() {
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, and
        // launchIn ties the collection to the view's scope.
        viewModel.viewState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                state.fixture?.data?.let { match ->
                    callable {
                        // The second argument to mapMatch is false here; the Optional wrapper lets
                        // a null result reach onSuccess, where it is skipped.
                        val item = MatchItemMapper.mapMatch(match, false)
                        return@callable Optional(item)
                    }.subscribeBy(onError = Timber::e,
                        onSuccess = { optional ->
                            optional.value?.let { binding.matchCard.update(it) }
                        }).addTo(disposables)
                }

                // Polling emissions skip this block, so the adapter and tracking are not rebuilt
                // on every poll.
                if (!state.isPolling) {
                    // Tabs show only with content and no error, e.g. isEmpty false and isError
                    // true hides them while the error view shows.
                    binding.tabContainer.isVisible = !state.isEmpty && !state.isError
                    if (binding.tabContainer.isVisible) {
                        state.tabs.let { tabs ->
                            binding.tabContainer.setupTabContainer(
                                fragmentTabAdapter = FragmentTabAdapter(this, tabs.map { it.fragmentCreator }),
                                tabTitles = tabs.map { getString(it.titleRes) }
                            )
                            // The limit equals the tab count, e.g. 6 for six tabs.
                            binding.tabContainer.setOffscreenPageLimit(tabs.size)

                            // The lambda reads tabs from the state of this emission: with tabs
                            // [Overview, Vote, Commentary], index 2 sends "Match - Commentary"
                            // with the id as text.
                            viewPagerTrackingHelper.setupWithViewPager(binding.tabContainer.viewPager, { index ->
                                val tab = state.tabs[index]
                                // No else branch, so these six cases cover every MatchCentreTab
                                // value.
                                val tabName = when (tab) {
                                    MatchCentreTab.Overview -> "Overview"
                                    MatchCentreTab.Vote -> "Vote"
                                    MatchCentreTab.Commentary -> "Commentary"
                                    MatchCentreTab.Stats -> "Stats"
                                    MatchCentreTab.Related -> "Related"
                                    MatchCentreTab.Lineups -> "Lineups"
                                }
                                TrackingEvent.Screen.Data("Match - $tabName", matchId.toString())
                            })

                        }
                    }
                }

                // Visibility is set on every emission, polling ones included; the retry button
                // calls loadMatch again.
                binding.genericStateView.isVisible = state.isError
                if (state.isError) {
                    binding.genericStateView.setup(
                        getString(R.string.match_centre_error_title),
                        getString(R.string.match_centre_error_caption),
                        getString(R.string.match_centre_error_button)
                    ) {
                        viewModel.loadMatch(matchId)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onDestroyBinding() {
        // Runs as the binding is torn down, while it can still be reached.
        binding.tabContainer.clear()
    }
}

// The forms the tabs are set up with, under their first names.
private fun org.fensatro.app.common.views.TabContainerView.setupTabContainer(fragmentTabAdapter: FragmentTabAdapter, tabTitles: List<String>) =
    setupTabContainer(adapter = fragmentTabAdapter, tabTitles = tabTitles)

private fun org.fensatro.app.common.views.TabContainerView.setOffscreenPageLimit(limit: Int) {
    // Sets the container's offscreenPageLimit property in call form.
    offscreenPageLimit = limit
}

/**
 * Exposes getViewPager() as a property for the tracking helper.
 */
private val org.fensatro.app.common.views.TabContainerView.viewPager get() = getViewPager()
