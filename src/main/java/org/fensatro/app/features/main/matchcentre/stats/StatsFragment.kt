/*
 * Shows match statistics for the current fixture in a RecyclerView that is the root of the layout.
 * View state comes from the match-centre view model, which is shared with the parent fragment.
 * Each state's home and away stats and team colours are mapped into list items through a callable
 * and submitted to a StatsAdapter. The binding is assigned in onCreateView, so it must run before
 * onViewCreated reads it. Subscriptions are added to a lifecycle-scoped composite disposable.
 */
package org.fensatro.app.features.main.matchcentre.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.belralin.icutils.utils.callable
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.lifecycleDisposable
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import com.belralin.icutils.utils.recyclerview.GenericMarginItemDecorator
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.fensatro.app.R
import org.fensatro.app.databinding.FragmentMatchCentreStatsBinding
import org.fensatro.app.features.main.matchcentre.MatchCentreViewModel
import org.fensatro.app.utils.Team
import org.fensatro.app.utils.lifecycleViewBinding
import timber.log.Timber

@AndroidEntryPoint
class StatsFragment : Hilt_StatsFragment() {

    /**
     * With no parent fragment, the owner falls back to this fragment, and the model is then its
     * own instance rather than the shared one.
     */
    private val viewModel: MatchCentreViewModel by viewModels(ownerProducer = { parentFragment ?: this })

    private var binding: FragmentMatchCentreStatsBinding by lifecycleViewBinding()

    private val disposables: CompositeDisposable by lifecycleDisposable()

    companion object {
        // Held in the companion, so every StatsFragment reuses this one decorator, and dpToPx runs
        // once. View types 1 to 3 get identical 16dp/4dp spacing. bottomSpace goes through the
        // helper below as the padding after the last item.
        private val decorator = GenericMarginItemDecorator(
            mapOf(
                1 to GenericItemDecoration(dpToPx(16), dpToPx(4)),
                2 to GenericItemDecoration(dpToPx(16), dpToPx(4)),
                3 to GenericItemDecoration(dpToPx(16), dpToPx(4))
            ),
            bottomSpace = dpToPx(16)
        )

        fun newInstance() = StatsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentMatchCentreStatsBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Kept local and handed to each handleViewState call, so no field holds an adapter beyond
        // this view.
        val statsAdapter = StatsAdapter()

        binding.root.apply {
            adapter = statsAdapter
            addItemDecoration(decorator)

            // disable item changed animations
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Collection is cancelled when the view lifecycle drops below STARTED and starts again
        // when it returns.
        viewModel.viewState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { handleViewState(it, statsAdapter) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleViewState(
        viewState: MatchCentreViewModel.ViewState,
        adapter: StatsAdapter
    ) {
        // Without fixture data, nothing is submitted and the list keeps its current items.
        val data = viewState.fixture?.data ?: return
        val homeTeamStats = data.homeTeam.stats
        val awayTeamStats = data.awayTeam.stats
        // An id that Team does not recognise falls back to the primary colour, so both sides can
        // end up with the same colour.
        val homeTeamColor =
            Team.fromId(data.homeTeam.id.toString())?.teamColorRes ?: R.color.colorPrimary
        val awayTeamColor =
            Team.fromId(data.awayTeam.id.toString())?.teamColorRes ?: R.color.colorPrimary

        // Mapping errors are only logged, and the previously submitted list stays on screen.
        callable {
            StatsAdapterMapper.mapMatchStats(
                viewState.pcbItem,
                homeTeamStats,
                awayTeamStats,
                homeTeamColor,
                awayTeamColor
            )
        }.subscribeBy(
            onError = { Timber.e(it) },
            onSuccess = { items ->
                adapter.submitList(items)
            }
        ).addTo(disposables)
    }
}

// The decorator form the list is set up with: rows by view type, the last with its bottom space.
private fun GenericMarginItemDecorator(decorations: Map<Int, GenericItemDecoration>, bottomSpace: Int) =
    GenericMarginItemDecorator(decorations, lastItemEndOfListPadding = bottomSpace)
