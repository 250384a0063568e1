/*
 * Shows a competition's shields table in a bottom sheet. newInstance stores the competition id in
 * the fragment arguments, and loadData passes that id to the view model. Each non-null view state
 * is mapped into rows by the ranking mapper and submitted to a RankingAdapter.
 * handleViewErrorState then picks an error panel, a toast, an empty panel or no panel. The retry
 * button on the error panel calls loadData again, so the same path repeats.
 */
package org.fensatro.app.features.main.matches.table.shields

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import com.belralin.icutils.utils.callable
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.lifecycleDisposable
import com.belralin.icutils.utils.observeNotNull
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import com.belralin.icutils.utils.setVisible
import com.belralin.icutils.utils.showToast
import com.belralin.icutils.utils.ui.viewBinding
import com.cysanix.network2.core.resource.isError
import com.cysanix.network2.core.resource.isSuccess
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.fensatro.app.R
import org.fensatro.app.common.GenericMarginItemDecorator
import org.fensatro.app.databinding.MatchesShieldsBottomFragmentBinding
import org.fensatro.app.features.main.ranking.RankingAdapter
import org.fensatro.app.features.main.ranking.RankingAdapterMapper
import timber.log.Timber

@AndroidEntryPoint
class ShieldTableBottomSheetFragment : Hilt_ShieldTableBottomSheetFragment() {

    private var binding: MatchesShieldsBottomFragmentBinding by viewBinding(MatchesShieldsBottomFragmentBinding::bind)

    private val viewModel: ShieldsViewModel by viewModels()

    /**
     * Subscriptions made in handleViewState are added here, and the lifecycleDisposable delegate
     * decides when they are disposed.
     */
    private val disposables: CompositeDisposable by lifecycleDisposable()

    companion object {
        // Built once on first use and shared by every instance of this fragment. Row index 0 gets
        // its own decoration, other rows a 16 dp default, and 32 dp of padding follows the last
        // row.
        private val decorator by lazy {
            GenericMarginItemDecorator(
                singlePortraitMargin = mapOf(0 to GenericItemDecoration(dpToPx(16), dpToPx(16))),
                otherPortraitMargins = GenericItemDecoration(dpToPx(16)),
                bottomMargin = dpToPx(32).toInt(),
                spanCount = 1
            )
        }

        private const val COMPETITION_ID = "COMPETITION_ID"

        // The id travels in the arguments bundle, so loadData can still read it after the fragment
        // is recreated.
        fun newInstance(competitionId: Int): ShieldTableBottomSheetFragment {
            return ShieldTableBottomSheetFragment().apply {
                arguments = bundleOf(
                    COMPETITION_ID to competitionId
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MatchesShieldsBottomFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = RankingAdapter()

        binding.recyclerView.apply {
            this.adapter = adapter
            addItemDecoration(decorator)
        }

        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // observeNotNull skips null states. Every state is remapped in full into the same adapter
        // captured above.
        viewModel.viewState.observeNotNull(viewLifecycleOwner) { viewState ->
            handleViewState(viewState, adapter)
        }

        // Requests data each time the view is created, so a recreated view fetches again.
        loadData()
    }

    private fun handleViewState(viewState: ShieldsViewModel.ViewState, adapter: RankingAdapter) {
        // Mapping failures are only logged through Timber, and then neither the list nor the state
        // panel changes.
        callable {
            RankingAdapterMapper.mapTableList(
                teamItem = viewState.teamItem,
                tableResource = viewState.tableList,
                null,
                false
            )
        }
            .subscribeBy(
                onSuccess = {
                    adapter.submitList(it)

                    handleViewErrorState(
                        viewState = viewState,
                        isEmpty = it.isEmpty()
                    )
                },
                onError = Timber::e
            )
            .addTo(disposables)
    }

    /**
     * Emptiness is judged on the mapped rows, not on the raw resource. An error with no rows shows
     * the retry panel, while an error with rows already listed only toasts and hides the panel. A
     * success with zero rows shows the empty panel, and any other state hides it.
     */
    private fun handleViewErrorState(viewState: ShieldsViewModel.ViewState, isEmpty: Boolean) {
        val isSuccess = viewState.tableList.isSuccess()
        val isError = viewState.tableList.isError()

        val genericStateView = binding.genericStateView

        if (isError && isEmpty) {
            // The fourth argument wires the panel's button to loadData, which refetches with the
            // same competition id.
            genericStateView.setup(
                getString(R.string.matches_table_error_title),
                getString(R.string.matches_table_error_caption),
                getString(R.string.matches_table_error_button),
                ::loadData
            )
            genericStateView.setVisible(true)
        } else if (isError) {
            genericStateView.context.showToast(getString(R.string.matches_table_error_caption))
            genericStateView.setVisible(false)
        } else if (isSuccess && isEmpty) {
            genericStateView.setup(
                getString(R.string.matches_table_empty_title),
                getString(R.string.matches_table_empty_caption)
            )
            genericStateView.setVisible(true)
        } else {
            genericStateView.setVisible(false)
        }
    }

    private fun loadData() {
        // With no arguments nothing is requested. If the key is absent, getInt returns its default
        // of 0, and that 0 is sent as the id.
        arguments?.let {
            val competitionId = it.getInt(COMPETITION_ID)
            viewModel.loadData(competitionId)
        }
    }
}

// The forms the shields list is set up with, under their first names.
private fun GenericMarginItemDecorator(
    singlePortraitMargin: Map<Int, GenericItemDecoration>, otherPortraitMargins: GenericItemDecoration, bottomMargin: Int, spanCount: Int
) = GenericMarginItemDecorator(
    decorations = singlePortraitMargin, defaultItemDecoration = otherPortraitMargins, lastItemEndOfListPadding = bottomMargin
)

/**
 * Lets handleViewState pass its list under the name tableResource and forwards it as the member's
 * resource argument. pcb and isTablesScreen are forwarded too, and that call sets them to null and
 * false.
 */
private fun RankingAdapterMapper.mapTableList(
    teamItem: org.fensatro.app.ui.items.TeamItem?, tableResource: com.cysanix.network2.core.resource.Resource<List<org.fensatro.app.ui.items.TableItem>>?,
    pcb: com.cysanix.bridge.core.domain.models.ContentBlock?, isTablesScreen: Boolean
) = mapTableList(teamItem, resource = tableResource, pcb = pcb, isTablesScreen = isTablesScreen)
