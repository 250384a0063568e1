/*
 * Shows a fixture's lineups as a home tab and an away tab, driven by the parent match-centre
 * screen. Parent state is passed into LineupViewModel through updateViewState, and that model's
 * own state then decides when the tab container is rebuilt. Both flows are collected only while
 * the view lifecycle is active, so updates stop when the view is stopped or destroyed.
 */
package org.fensatro.app.features.main.matchcentre.lineups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.fensatro.app.common.adapters.FragmentTabAdapter
import org.fensatro.app.databinding.FragmentMatchCentreLineupsBinding
import org.fensatro.app.features.main.matchcentre.MatchCentreViewModel
import org.fensatro.app.utils.lifecycleViewBinding

@AndroidEntryPoint
class LineupFragment : Hilt_LineupFragment() {
    /**
     * Uses the parent fragment's view model store when nested, so this fragment shares the
     * match-centre state; with no parent it falls back to its own.
     */
    private val parentViewModel: MatchCentreViewModel by viewModels({ parentFragment ?: this })
    private val viewModel: LineupViewModel by viewModels()
    private var binding by lifecycleViewBinding<FragmentMatchCentreLineupsBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentMatchCentreLineupsBinding.inflate(inflater, container, false).let {
        binding = it
        it.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentViewModel.viewState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(::handleParentViewState)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.viewState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(::handleViewState)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleParentViewState(viewState: MatchCentreViewModel.ViewState) {
        // Nothing happens until the fixture has data. A non-polling update asks for a tab reset
        // and a data fetch, while a polling update only passes along the id and teams.
        viewState.fixture?.data?.let { data ->
            viewModel.updateViewState(
                fixtureId = data.id.toString(),
                homeTeam = data.homeTeam,
                awayTeam = data.awayTeam,
                fetchData = !viewState.isPolling
            )
            // The promo block is refreshed only on non-polling updates.
            if (!viewState.isPolling) {
                binding.pcb.setPCB(item = viewState.pcbItem)
            }
        }
    }

    private fun handleViewState(viewState: LineupViewModel.ViewState?) {
        // A null state means there is nothing to render yet.
        viewState ?: return
        if (viewState.shouldResetTabs) {
            // mapOf keeps insertion order, so home comes first and titles line up with the
            // adapter's fragments; two teams with the same name would collapse into one entry. The
            // lambdas leave fragment creation to the adapter.
            val tabs = mapOf(
                viewState.homeTeam.name to { TeamLineupFragment.newInstance(viewState.homeTeam.id) },
                viewState.awayTeam.name to { TeamLineupFragment.newInstance(viewState.awayTeam.id) }
            )
            binding.tabContainer.setupTabContainer(
                adapter = FragmentTabAdapter(this@LineupFragment, tabs.values.toList()),
                titles = tabs.keys.toList()
            )
        }
    }

    companion object {
        fun newInstance() = LineupFragment()
    }
}

// The forms the lineup state, the promo block and the tabs are set up with, under their first names.
private fun LineupViewModel.updateViewState(
    fixtureId: String, homeTeam: com.cysanix.opta.rugbyunion.core.domain.Team, awayTeam: com.cysanix.opta.rugbyunion.core.domain.Team, fetchData: Boolean
) = updateViewState(matchId = fixtureId, homeTeam = homeTeam, awayTeam = awayTeam, shouldResetTabs = fetchData)

/**
 * Forwards the item as the view's content argument.
 */
private fun org.fensatro.app.features.bridge.PCBView.setPCB(item: com.cysanix.bridge.core.domain.models.ContentBlock?) = setPCB(content = item)

/**
 * Forwards the titles as tabTitles.
 */
private fun org.fensatro.app.common.views.TabContainerView.setupTabContainer(adapter: FragmentTabAdapter, titles: List<String>) =
    setupTabContainer(adapter = adapter, tabTitles = titles)
