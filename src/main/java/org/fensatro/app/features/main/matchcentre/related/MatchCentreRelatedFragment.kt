/*
 * Shows the match centre's related content: a tab container with one news tab, plus the pcb view.
 * It reads the view state of the parent's match centre view model while the view is started. Each
 * state that is not polling and carries fixture data rebuilds the tab adapter and rebinds pcb.
 */
package org.fensatro.app.features.main.matchcentre.related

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
import org.fensatro.app.R
import org.fensatro.app.common.NestedCoordinatorLayout
import org.fensatro.app.common.adapters.FragmentTabAdapter
import org.fensatro.app.databinding.FragmentMatchCentreRelatedBinding
import org.fensatro.app.features.main.matchcentre.MatchCentreViewModel
import org.fensatro.app.features.main.matchcentre.related.matchcentrenews.MatchCentreNewsFragment
import org.fensatro.app.utils.Team
import org.fensatro.app.utils.lifecycleViewBinding

@AndroidEntryPoint
class MatchCentreRelatedFragment : Hilt_MatchCentreRelatedFragment() {
    /**
     * Scoped to the parent fragment so it shares the parent's state, falling back to this fragment
     * when there is no parent.
     */
    private val parentViewModel: MatchCentreViewModel by viewModels(ownerProducer = { parentFragment ?: this })
    private var binding by lifecycleViewBinding<FragmentMatchCentreRelatedBinding>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): NestedCoordinatorLayout {
        binding = FragmentMatchCentreRelatedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection pauses below STARTED and ends with the view lifecycle, so the binding is only
        // touched while the view exists.
        parentViewModel.viewState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(::handleViewState)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleViewState(viewState: MatchCentreViewModel.ViewState) {
        // Polling states are ignored, so the tabs are not rebuilt on every poll.
        if (viewState.isPolling) return

        // A null fixture or null data leaves the current view unchanged.
        viewState.fixture?.data?.let { fixture ->
            val tabs = mutableMapOf(
                getString(R.string.match_centre_news_title) to {
                    // A team id that Team.fromId does not match passes an empty string.
                    MatchCentreNewsFragment.newInstance(Team.fromId(fixture.homeTeam.id.toString())?.optaId ?: "",
                            Team.fromId(fixture.awayTeam.id.toString())?.optaId ?: "")
                }
            )

            // mutableMapOf keeps insertion order, so the keys list and values list stay paired,
            // matching each title to its page factory.
            val tabAdapter = FragmentTabAdapter(this, tabs.values.toList())

            binding.tabContainer.setupTabContainer(tabAdapter, tabs.keys.toList())

            binding.pcb.setPCB(viewState.pcbItem)
        }
    }

    companion object {
        fun newInstance() = MatchCentreRelatedFragment()
    }
}
