/*
 * Shows a match's commentary as a list inside the match centre. It reads view states from a view
 * model shared with the parent fragment. Each emitted state is turned into adapter rows by
 * MatchCentreCommentaryAdapterMapper inside an Rx source. Rows reach the adapter through
 * submitList, and mapping errors are only logged.
 */
package org.fensatro.app.features.main.matchcentre.commentary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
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
import org.fensatro.app.databinding.FragmentMatchCentreCommentaryBinding
import org.fensatro.app.features.main.matchcentre.MatchCentreViewModel
import org.fensatro.app.utils.lifecycleViewBinding
import timber.log.Timber

@AndroidEntryPoint
class MatchCentreCommentaryFragment : Hilt_MatchCentreCommentaryFragment() {

    private var binding: FragmentMatchCentreCommentaryBinding by lifecycleViewBinding()
    /**
     * When nested, the view model is scoped to the parent fragment, so sibling fragments read the
     * same view state; with no parent it is scoped to this fragment.
     */
    private val viewModel: MatchCentreViewModel by viewModels(ownerProducer = { parentFragment ?: this })
    internal val disposables: CompositeDisposable by lifecycleDisposable()

    companion object {
        // This single decorator lives in the companion, so every instance of this fragment adds
        // the same object. Entry 0 gets 16dp left and right, entry 1 gets 16dp bottom. The right
        // value of 16dp becomes lastItemEndOfListPadding through the private helper at the end.
        private val decorator = GenericMarginItemDecorator(
            mapOf(
                0 to GenericItemDecoration(
                    left = dpToPx(16),
                    right = dpToPx(16)
                ),
                1 to GenericItemDecoration(
                    bottom = dpToPx(16)
                )
            ),
            right = dpToPx(16),
            orientation = RecyclerView.VERTICAL
        )

        fun newInstance() = MatchCentreCommentaryFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RecyclerView {
        // The root view is the RecyclerView itself, hence the return type. Passing false leaves
        // attaching the view to the fragment manager.
        binding = FragmentMatchCentreCommentaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made for each view, so a recreated view stays empty until the flow
        // delivers a state.
        val commentaryAdapter = MatchCentreCommentaryAdapter()
        initRecyclerView(commentaryAdapter)
        observeViewState(commentaryAdapter)
    }

    /**
     * Turning off change animations makes rows changed by submitList update in place without a
     * cross-fade. The cast throws if the item animator is not a SimpleItemAnimator.
     */
    private fun initRecyclerView(commentaryAdapter: MatchCentreCommentaryAdapter) {
        binding.root.apply {
            adapter = commentaryAdapter
            addItemDecoration(decorator)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    private fun observeViewState(commentaryAdapter: MatchCentreCommentaryAdapter) {
        // flowWithLifecycle collects only while the view is at least STARTED and restarts on
        // return. Every emission adds one more subscription to disposables.
        viewModel.viewState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { viewState ->
                callable {
                    // A null commentary or null data maps from an empty list, so stale commentary
                    // rows are replaced.
                    MatchCentreCommentaryAdapterMapper.mapCommentary(
                        viewState.pcbItem,
                        viewState.commentary?.data ?: emptyList()
                    )
                }
                    .subscribeBy(
                        onSuccess = { commentaryAdapter.submitList(it) },
                        onError = { Timber.e(it) }
                    )
                    .addTo(disposables)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}

// The decorator form the list is set up with: rows by view type, the last with its end space.
private fun GenericMarginItemDecorator(decorations: Map<Int, GenericItemDecoration>, right: Int, orientation: Int) =
    GenericMarginItemDecorator(decorations, lastItemEndOfListPadding = right, orientation = orientation)
