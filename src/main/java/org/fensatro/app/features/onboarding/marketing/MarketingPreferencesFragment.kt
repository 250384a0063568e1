/*
 * Shows a list of marketing-preference toggles and passes each user action to
 * MarketingPreferencesViewModel, which holds the data and does the navigation. onViewCreated
 * connects each toggle change to selectMarketingPreference. It sends the next button and terms
 * link through the view model with the isOnBoarding flag. It then observes viewState before
 * calling loadData. The fragment keeps no list of its own, and each new viewState replaces the
 * adapter's list.
 */
package org.fensatro.app.features.onboarding.marketing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.observeNotNull
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import com.cysanix.tracker2.models.TrackingEvent
import com.cysanix.tracker2.views.ScreenTrackingHelper
import com.cysanix.tracker2.views.screenTrackingHelper
import dagger.hilt.android.AndroidEntryPoint
import org.fensatro.app.R
import org.fensatro.app.common.GenericMarginItemDecorator
import org.fensatro.app.databinding.MarketingPreferencesFragmentBinding
import org.fensatro.app.utils.lifecycleViewBinding

@AndroidEntryPoint
class MarketingPreferencesFragment : Hilt_MarketingPreferencesFragment() {

    companion object {
        /**
         * The flag is stored in the arguments bundle, which the framework restores when it
         * recreates the fragment; requireArguments in isOnBoarding throws if the fragment was
         * built without arguments.
         */
        fun newInstance(isOnBoarding: Boolean): MarketingPreferencesFragment =
            MarketingPreferencesFragment().apply {
                arguments = bundleOf(ARG_IS_ON_BOARDING to isOnBoarding)
            }

        /**
         * Lives in the companion, so every instance shares one decorator, and the 16 dp margin is
         * converted to pixels once, when the companion is first initialised.
         */
        val decorator = GenericMarginItemDecorator(
            verticalDecoration = GenericItemDecoration(topMargin = 16.dpToPx()),
            spanCount = 1,
        )
        private const val ARG_IS_ON_BOARDING = "ARG_IS_ON_BOARDING"
    }

    private val viewModel: MarketingPreferencesViewModel by viewModels()
    private var binding: MarketingPreferencesFragmentBinding by lifecycleViewBinding()
    /**
     * Lazy because property initialisers run in the constructor, before newInstance assigns
     * arguments, so an eager read there would throw.
     */
    private val isOnBoarding: Boolean by lazy {
        requireArguments().getBoolean(ARG_IS_ON_BOARDING)
    }
    private val screenTrackingHelper: ScreenTrackingHelper = screenTrackingHelper(
        TrackingEvent.Screen.Data(
            name = "Complete Fanscore Account",
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = MarketingPreferencesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built each time the view is created, so it never outlives the view it
        // fills.
        val adapter = MarketingPreferencesAdapter(onSelectionChanged = viewModel::selectMarketingPreference)
        binding.recyclerView.also {
            it.adapter = adapter
            it.addItemDecoration(decorator)
        }

        binding.nextButton.setOnClickListener {
            viewModel.finishMarketingPreferences(isOnBoarding)
        }

        binding.termsTextLink.setOnClickListener {
            val link = getString(R.string.marketing_preferences_terms_link)
            viewModel.navigateToWebLink(isOnBoarding, link)
        }

        // Registered before loadData so the state that call produces is observed, and bound to
        // viewLifecycleOwner so updates stop once the view is destroyed.
        viewModel.viewState.observeNotNull(viewLifecycleOwner) { viewState ->
            handleViewState(viewState, adapter)
        }
        viewModel.loadData()
    }

    private fun handleViewState(viewState: MarketingPreferencesViewModel.ViewState, adapter: MarketingPreferencesAdapter) {
        // A null resource or null data passes null on to the adapter.
        adapter.submitList(viewState.resource?.data)
    }

    // The adapter form onViewCreated builds, with the toggles' listener as onSelectionChanged.
    private fun MarketingPreferencesAdapter(onSelectionChanged: (org.fensatro.app.ui.items.MarketingPreferenceItem, Boolean) -> Unit): MarketingPreferencesAdapter =
        MarketingPreferencesAdapter(onCheckedChangeListener = onSelectionChanged)
}

// The forms the list is set up with, under their first names: one decoration for every row.
private fun GenericMarginItemDecorator(verticalDecoration: GenericItemDecoration, spanCount: Int) =
    GenericMarginItemDecorator(defaultItemDecoration = verticalDecoration)

private fun GenericItemDecoration(topMargin: Int) = GenericItemDecoration(top = topMargin)

/**
 * Maps the name argument onto the screenName parameter of Data.
 */
private fun TrackingEvent.Screen.Companion.Data(name: String) = TrackingEvent.Screen.Data(screenName = name)
