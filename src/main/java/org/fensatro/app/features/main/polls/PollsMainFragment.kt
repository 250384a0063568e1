/*
 * Shows the polls screen: the fragment observes the view model's state and re-renders a recycler
 * view, a pull-to-refresh spinner and a shared error/empty state view on every change. Each render
 * maps the state to list items through a small subscription, then submits them to the adapter.
 * Both the swipe gesture and the state view's button ask the view model to fetch polls again.
 * Private extensions at the end adapt call shapes to the state view and decorator.
 */
package org.fensatro.app.features.main.polls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.belralin.icutils.utils.callable
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.lifecycleDisposable
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import com.belralin.icutils.utils.setVisible
import com.cysanix.network2.core.resource.isLoading
import com.cysanix.tracker2.models.TrackingEvent
import com.cysanix.tracker2.views.screenTrackingHelper
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.fensatro.app.R
import org.fensatro.app.common.GenericMarginItemDecorator
import org.fensatro.app.common.adapters.ContentBlockAdapter
import org.fensatro.app.databinding.FragmentPollsMainBinding
import org.fensatro.app.utils.lifecycleViewBinding
import timber.log.Timber

@AndroidEntryPoint
class PollsMainFragment : Hilt_PollsMainFragment() {

    private val viewModel by viewModels<PollsMainViewModel>()

    /**
     * Assigned in onCreateView; onViewCreated, render and handleActions all read it, so they rely
     * on that assignment having run first.
     */
    private var binding by lifecycleViewBinding<FragmentPollsMainBinding>()
    /**
     * Holds the mapping subscriptions started by render.
     */
    private val disposables by lifecycleDisposable()

    private val screenTrackingHelper = screenTrackingHelper(
        TrackingEvent.Screen.Data("Polls Home")
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPollsMainBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One adapter per view, handed to both the recycler setup and the observer, so rendered
        // items reach the list actually on screen.
        val adapter = ContentBlockAdapter()

        initRecyclerView(adapter)

        // Observing with viewLifecycleOwner stops updates once the view goes away, so render never
        // touches a binding from a destroyed view.
        viewModel.viewState.observe(viewLifecycleOwner, { render(adapter, it) })

        handleActions()
    }

    private fun initRecyclerView(adapter: ContentBlockAdapter) = with(binding.recyclerView) {
        this.adapter = adapter
        layoutManager = LinearLayoutManager(context)

        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        addItemDecoration(decorator)
    }

    private fun render(adapter: ContentBlockAdapter, viewState: PollsMainViewModel.ViewState) {
        // Every render starts a fresh mapping subscription; mapping failures are only logged,
        // leaving the list as it was.
        callable { PollsMainAdapterMapper.map(viewState) }.subscribeBy(
            onSuccess = { adapter.submitList(it) },
            onError = { Timber.e(it) }
        ).addTo(disposables)

        binding.genericStateView.setVisible(viewState.isError() || viewState.isEmpty())

        // If a state is both error and empty, the error texts win because that branch is checked
        // first.
        when {
            viewState.isError() -> binding.genericStateView.setup(
                title = getString(R.string.generic_error_title),
                subtitle = getString(R.string.generic_error_caption),
                actionName = getString(R.string.generic_error_button)
            )
            viewState.isEmpty() -> binding.genericStateView.setup(
                title = getString(R.string.polls_empty_title),
                subtitle = getString(R.string.polls_empty_caption),
                actionName = getString(R.string.generic_error_button)
            )
        }
        // The button retries the fetch whether it shows the error or the empty message.
        binding.genericStateView.setAction {
            viewModel.getPolls()
        }

        // The spinner mirrors whether the polls resource is currently loading.
        binding.swipeRefreshLayout.isRefreshing = viewState.polls.isLoading
    }

    private fun handleActions() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.getPolls()
        }
    }

    companion object {

        /**
         * 16 dp bottom margin on every item; with a null map there are no per-position overrides.
         */
        private val decorator =
            GenericMarginItemDecorator(null, GenericItemDecoration(bottom = 16.dpToPx()), 16.dpToPx())

        fun newInstance() = PollsMainFragment()
    }
}

// The forms the state view and the list are set up with, under their first names.
private fun PollsMainViewModel.ViewState.isError() = isError
private fun PollsMainViewModel.ViewState.isEmpty() = isEmpty

/**
 * Maps title, subtitle and actionName onto title, caption and buttonText.
 */
private fun org.fensatro.app.common.views.GenericStateView.setup(title: String?, subtitle: String?, actionName: String?) =
    setup(title = title, caption = subtitle, buttonText = actionName)

/**
 * A null decorations map is passed on as an empty map.
 */
private fun GenericMarginItemDecorator(decorations: Map<Int, GenericItemDecoration>?, defaultItemDecoration: GenericItemDecoration, firstItemEndOfListPadding: Int) =
    GenericMarginItemDecorator(decorations.orEmpty(), defaultItemDecoration, firstItemEndOfListPadding)

private fun org.fensatro.app.common.views.GenericStateView.setAction(action: () -> Unit) {
    this.action = action
}
