/*
 * Shows the vote tab as a RecyclerView of content blocks, driven by the match centre view model.
 * onViewCreated sets up the list and then collects viewState while the view is started. Each state
 * is turned into adapter items by VoteAdapterMapper inside an Rx callable, and the result is
 * submitted to the adapter. Subscriptions are added to disposables.
 */
package org.fensatro.app.features.main.matchcentre.vote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.belralin.icutils.utils.callable
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.lifecycleDisposable
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.fensatro.app.common.GenericMarginItemDecorator
import org.fensatro.app.common.adapters.ContentBlockAdapter
import org.fensatro.app.databinding.FragmentVoteBinding
import org.fensatro.app.features.main.matchcentre.MatchCentreViewModel
import org.fensatro.app.utils.lifecycleViewBinding
import timber.log.Timber

@AndroidEntryPoint
class VoteFragment : Hilt_VoteFragment() {

    // Shares the match centre view model with the parent fragment when there is one
    private val viewModel by viewModels<MatchCentreViewModel>(ownerProducer = { parentFragment ?: this })
    private var binding by lifecycleViewBinding<FragmentVoteBinding>()
    private val disposables by lifecycleDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentVoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made for each view and handed to both setup and render, so a recreated
        // view starts from an empty list.
        val adapter = ContentBlockAdapter()
        initRecyclerView(adapter)

        // flowWithLifecycle pauses collection below STARTED and resumes it on return, so renders
        // only reach a visible view.
        viewModel.viewState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                render(adapter, it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun initRecyclerView(adapter: ContentBlockAdapter) {
        with(binding.recyclerView) {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The decorator lives in the companion object, so every VoteFragment shares one
            // instance.
            this.addItemDecoration(decorator)
        }
    }

    private fun render(adapter: ContentBlockAdapter, viewState: MatchCentreViewModel.ViewState) {
        // While polling, the update is dropped and the last submitted list stays on screen.
        if (viewState.isPolling) {
            return
        }

        // A mapping failure is only logged, and the adapter keeps its current list.
        callable { VoteAdapterMapper.map(viewState) }
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onSuccess = {
                    adapter.submitList(it)
                }
            )
            .addTo(disposables)
    }

    companion object {

        fun newInstance(): VoteFragment {
            return VoteFragment()
        }

        /**
         * Entries are keyed 0 and 1, and each 16 dp value is converted to pixels by dpToPx.
         */
        private val decorator = GenericMarginItemDecorator(
            mapOf(
                0 to GenericItemDecoration(0, 0, 0, dpToPx(16)),
                1 to GenericItemDecoration(dpToPx(16), 0, dpToPx(16), dpToPx(16))
            )
        )
    }

}
