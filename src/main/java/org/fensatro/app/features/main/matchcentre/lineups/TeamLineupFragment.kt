/*
 * Shows one team's lineup as a scrolling list. The fragment is created with a team id in its
 * arguments and observes the lineup view model's state while its view is started. Each non-null
 * state is mapped to rows for that team through an Rx single, and the resulting list is handed to
 * the adapter.
 */
package org.fensatro.app.features.main.matchcentre.lineups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.belralin.icutils.utils.callable
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.lifecycleDisposable
import com.belralin.icutils.utils.recyclerview.GenericMarginItemDecorator
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.fensatro.app.databinding.GenericRecyclerviewLayoutBinding
import org.fensatro.app.utils.lifecycleViewBinding
import timber.log.Timber

@AndroidEntryPoint
class TeamLineupFragment : Hilt_TeamLineupFragment() {

    companion object {
        private const val TEAM_ID_KEY = "TEAM_ID_KEY"
        /**
         * The id goes into the arguments bundle because the framework keeps arguments when it
         * recreates a fragment through its no-argument constructor.
         */
        fun newInstance(teamId: Long) = TeamLineupFragment().apply {
            arguments = bundleOf(TEAM_ID_KEY to teamId)
        }

        /**
         * Kept in the companion, so every instance of this fragment shares one decorator: a 16dp
         * bottom margin per row and 16dp of end padding after the last row.
         */
        private val decorator = GenericMarginItemDecorator(bottom = 16.dpToPx(), end = 16.dpToPx())
    }

    // Shares the view model with the parent fragment when there is one
    private val viewModel: LineupViewModel by viewModels(
        ownerProducer = { parentFragment ?: this }
    )
    private var binding: GenericRecyclerviewLayoutBinding by lifecycleViewBinding()

    private val teamId: Long by lazy {
        requireNotNull(arguments?.getLong(TEAM_ID_KEY))
    }

    private val disposables: CompositeDisposable by lifecycleDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RecyclerView {
        // attachToParent is false because the fragment manager attaches the returned view itself.
        binding = GenericRecyclerviewLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh adapter is made for each view, so a recreated view never reuses rows bound to
        // the old one.
        val adapter = TeamLineupAdapter()
        binding.genericRecyclerView.apply {
            this.adapter = adapter
            // Turning off change animations lets rows whose content changes when a new list is
            // submitted update in place instead of cross-fading.
            addItemDecoration(decorator)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Collection pauses below STARTED and restarts on return, re-running the mapping for the
        // current state; it is cancelled when the view is destroyed.
        viewModel.viewState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { handleViewState(it, adapter) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleViewState(
        viewState: LineupViewModel.ViewState?,
        adapter: TeamLineupAdapter
    ) {
        viewState?.let {
            // Each emitted state starts its own subscription, and the mapping filters the state by
            // this fragment's teamId.
            callable { TeamLineupAdapterMapper.mapViewState(viewState, teamId) }
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onSuccess = {
                        adapter.submitList(it)
                    }
                ).addTo(disposables)
        }
    }


}

// The decorator form the list is set up with: every row's bottom margin, the last with its end space.
private fun GenericMarginItemDecorator(bottom: Int, end: Int) =
    GenericMarginItemDecorator(defaultItemDecoration = com.belralin.icutils.utils.recyclerview.GenericItemDecoration(bottom = bottom), lastItemEndOfListPadding = end)
