/*
 * Shows the match overview as a list in a RecyclerView, fed by the match centre view model it
 * shares with its parent fragment. When the view is created, one adapter is built, attached with
 * spacing decoration, and then fed from the view state. Each state that carries fixture data is
 * mapped, together with its pcbItem, into list items and submitted to the adapter, and mapping
 * errors are logged. The binding follows the view lifecycle, and the adapter is detached when the
 * view goes away.
 */
package org.fensatro.app.features.main.matchcentre.overview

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
import org.fensatro.app.databinding.GenericRecyclerviewLayoutBinding
import org.fensatro.app.features.main.matchcentre.MatchCentreViewModel
import org.fensatro.app.utils.lifecycleViewBinding
import timber.log.Timber

@AndroidEntryPoint
class MatchCentreOverviewFragment : Hilt_MatchCentreOverviewFragment() {
    // Shares the view model with the parent fragment when there is one
    private val viewModel: MatchCentreViewModel by viewModels(ownerProducer = { parentFragment ?: this })
    private var binding: GenericRecyclerviewLayoutBinding by lifecycleViewBinding(::onDestroyBinding)
    private val disposables: CompositeDisposable by lifecycleDisposable()

    companion object {
        // Takes no arguments, because all data comes from the shared view model.
        fun newInstance(): MatchCentreOverviewFragment = MatchCentreOverviewFragment()

        // Built lazily once per process and reused by every instance of this fragment, so the dp
        // values are converted on first use only.
        private val decorator by lazy {
            // Keys 1 to 4 each get 16dp, with key 3 given three 16dp values; any other key gets no
            // entry here.
            GenericMarginItemDecorator(mapOf(
                    1 to GenericItemDecoration(dpToPx(16)),
                    2 to GenericItemDecoration(dpToPx(16)),
                    3 to GenericItemDecoration(dpToPx(16), dpToPx(16), dpToPx(16)),
                    4 to GenericItemDecoration(dpToPx(16))
            ), lastItemBottomDecoration = dpToPx(16))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RecyclerView {
        binding = GenericRecyclerviewLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made for each view, so it never outlives the RecyclerView it is
        // attached to.
        val adapter = MatchCentreOverviewAdapter()
        initRecyclerView(adapter)
        observeViewState(adapter)
    }

    private fun initRecyclerView(adapter: MatchCentreOverviewAdapter) {
        // Turning off change animations stops rows from cross-fading each time a submitted list
        // changes their content.
        binding.genericRecyclerView.apply {
            this.adapter = adapter
            addItemDecoration(decorator)
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    private fun observeViewState(adapter: MatchCentreOverviewAdapter) {
        // Collection runs only while the view lifecycle is at least STARTED, and it is cancelled
        // with the view's scope.
        viewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            val fixture = it.fixture?.data
            // A state without fixture data is skipped, so the list keeps showing its previous
            // items.
            if (fixture != null) {
                // Each qualifying state starts its own subscription, which is held in disposables.
                callable { MatchCentreOverviewAdapterMapper.map(fixture, it.pcbItem) }
                    .subscribeBy(
                        onError = Timber::e,
                        onSuccess = adapter::submitList
                    ).addTo(disposables)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onDestroyBinding() {
        // Detaching the adapter drops the RecyclerView's reference to it when the view's binding
        // is destroyed.
        binding.genericRecyclerView.adapter = null
    }
}

// The decorator form the list is set up with: rows by view type, the last with its bottom space.
private fun GenericMarginItemDecorator(decorations: Map<Int, GenericItemDecoration>, lastItemBottomDecoration: Int) =
    GenericMarginItemDecorator(decorations, lastItemEndOfListPadding = lastItemBottomDecoration)
