/*
 * Shows the user's favourite team as a collapsing header (logo, name, position, form icons, card)
 * above a two-tab pager of Related and Fixtures pages. onViewCreated sets up inset handling, the
 * app bar and the system UI flags, asks the view model to load the favourite team, then observes
 * its view state. Each state goes through render, which picks the status bar colour, shows either
 * the header or the generic state view, and builds the pager. viewPagerTeamId is the shared state
 * that keeps the pager from being rebuilt for the same team, and the newInstance argument picks
 * the starting tab.
 */
package org.fensatro.app.features.main.team

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.setVisible
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.isError
import com.cysanix.network2.core.resource.isNullOrLoading
import com.cysanix.network2.image.loader.load
import com.cysanix.tracker2.models.TrackingEvent
import com.cysanix.tracker2.views.viewPager2TrackingHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs
import org.fensatro.app.R
import org.fensatro.app.databinding.FragmentTeamBinding
import org.fensatro.app.features.main.team.fixtures.TeamFixturesFragment
import org.fensatro.app.features.main.team.related.TeamRelatedFragment
import org.fensatro.app.ui.items.TeamHeaderItem
import org.fensatro.app.utils.lifecycleViewBinding

@AndroidEntryPoint
class TeamFragment : Hilt_TeamFragment() {
    private val viewModel by viewModels<TeamViewModel>()
    /**
     * Assigned in onCreateView, so every other method here must run after it.
     */
    private var binding: FragmentTeamBinding by lifecycleViewBinding()

    /**
     * Created once per fragment instance and attached again each time initViewPager rebuilds the
     * pager.
     */
    private val viewPagerTrackingHelper = viewPager2TrackingHelper()

    /**
     * The team id the current pager adapter was built for. It stays null until the first DEFAULT
     * state, and render compares it with the new id to decide whether to rebuild the tabs.
     */
    private var viewPagerTeamId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout {
        binding = FragmentTeamBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inset and app bar listeners are registered before the state is observed, so they are in
        // place when the first render runs.
        handleWindowInsets()
        initAppBarLayout()
        initSystemUi()
        viewModel.loadFavouriteTeam()
        handleActions()
        observeViewState()
    }

    private fun handleActions() {
        binding.teamHeaderView.arrowImageView.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun handleWindowInsets() {
        // With the layout-fullscreen flags the content draws under the status bar, so the arrow
        // and logo are pushed down by the inset plus 16dp. For example, if 16dp is 48px and the
        // inset is 72px, both get a 120px top margin.
        binding.coordinatorLayout.setOnApplyWindowInsetsListener { _, windowInsets ->
            val topSystemInset = windowInsets.systemWindowInsetTop
            binding.teamHeaderView.arrowImageView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = 16.dpToPx() + topSystemInset
            }
            binding.teamHeaderView.teamLogoImageView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = 16.dpToPx() + topSystemInset
            }
            // Gives the toolbar at least the status-bar height, so the collapsed app bar still
            // covers that area.
            binding.teamHeaderView.toolbar.minimumHeight = topSystemInset
            // The insets are returned unconsumed, so other views in the coordinator still receive
            // them.
            windowInsets
        }
    }

    private fun initAppBarLayout() {
        binding.teamHeaderView.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (!isVisible) return@addOnOffsetChangedListener
            // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
            // collapses. With an offset of -150 and a scroll range of 300, position is 0.5, so the
            // toolbar content fades to alpha 0.5.
            val position = (abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange)

            binding.teamHeaderView.toolbarContent.alpha = 1f - position
        }
        // Expanded without animation, so each new view starts with the header open.
        binding.teamHeaderView.appBarLayout.setExpanded(true, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.teamHeaderView.appBarLayout) { _, windowInsets ->
            (binding.teamHeaderView.toolbarContent.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                0
            // Resets the toolbar content's top margin to 0 and consumes the insets, so the app
            // bar's children get no system window insets; the coordinator listener applies the
            // inset through margins instead.
            windowInsets.consumeSystemWindowInsets()
        }
    }

    private fun initSystemUi() {
        // Lets the layout extend under the status bar while keeping the insets stable; render
        // pairs this with a transparent status bar.
        binding.root.systemUiVisibility =
            (SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or SYSTEM_UI_FLAG_LAYOUT_STABLE)
    }

    private fun observeViewState() {
        // Tied to viewLifecycleOwner, so render stops being called once the view is destroyed,
        // even if the fragment itself survives.
        viewModel.viewState.observe(viewLifecycleOwner, ::render)
    }

    private fun render(viewState: TeamViewModel.ViewState) {
        val teamStatus = viewState.teamStatus
        // The status bar is transparent only when the header is shown (DEFAULT status and no
        // header error); otherwise it takes the primary colour.
        activity?.window?.statusBarColor = if (teamStatus == TeamViewModel.MyTeamViewStatus.DEFAULT &&
            viewState.teamHeader.isError().not()
        ) {
            Color.TRANSPARENT
        } else {
            ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        }
        // The header and its content use the same condition as the transparent status bar, so they
        // hide together whenever the generic state view may appear instead.
        binding.teamHeaderView.root.setVisible(teamStatus == TeamViewModel.MyTeamViewStatus.DEFAULT && viewState.teamHeader.isError().not())
        binding.teamHeaderContent.setVisible(teamStatus == TeamViewModel.MyTeamViewStatus.DEFAULT && viewState.teamHeader.isError().not())
        setupGenericStateView(viewState)
        renderTeamHeader(viewState.teamHeader)
        if (teamStatus == TeamViewModel.MyTeamViewStatus.DEFAULT) {
            // DEFAULT status requires a favourite team id; requireNotNull throws if it is null.
            // The adapter, tab mediator and starting tab are set up only when the pager has no
            // adapter yet or the team has changed.
            val teamId = requireNotNull(viewState.favouriteTeamId)
            if (binding.viewPager.adapter == null || viewPagerTeamId != teamId) {
                viewPagerTeamId = teamId
                initViewPager(teamId)
            }
        }
        // Runs on every state; a missing pcbItem passes null.
        binding.teamHeaderView.pcb.setPCB(viewState.pcbItem?.data)
    }

    private fun setupGenericStateView(viewState: TeamViewModel.ViewState) {
        // If the status is NO_TEAM and the header has also failed, the NO_TEAM branch wins,
        // showing the empty texts and the select-team action instead of the retry.
        binding.genericStateView.setVisible(viewState.teamStatus == TeamViewModel.MyTeamViewStatus.NO_TEAM || viewState.teamHeader.isError())
        if (viewState.teamStatus == TeamViewModel.MyTeamViewStatus.NO_TEAM) {
            binding.genericStateView.setup(
                getString(R.string.team_empty_title),
                getString(R.string.team_empty_caption),
                getString(R.string.team_empty_button)
            ) { viewModel.onSelectTeamClicked() }
        } else if (viewState.teamHeader.isError()) {
            binding.genericStateView.setup(
                getString(R.string.team_error_title),
                getString(R.string.team_error_caption),
                getString(R.string.team_error_button)
            ) { viewModel.loadFavouriteTeam() }
        }
    }

    private fun renderTeamHeader(teamHeader: Resource<TeamHeaderItem>?) {
        // A null resource gives null data, which clears the header: empty texts, no form icons and
        // a transparent card. The loading image shows while the resource is null or loading.
        val data = teamHeader?.data

        binding.teamHeaderView.apply {
            teamCardLoadingImageView.setVisible(teamHeader.isNullOrLoading())
            teamLogoImageView.load(data?.logoUrl)
            teamNameTextView.text = data?.name ?: ""
            teamPositionTextView.text = data?.position ?: ""
            // Cleared first so repeated renders don't pile up icons; one ImageView with 2dp side
            // margins is added per form entry.
            teamFormContainer.removeAllViews()
            data?.form?.forEach {
                teamFormContainer.addView(
                    ImageView(teamFormContainer.context)
                        .apply {
                            setImageResource(it.resId)
                            layoutParams =
                                LinearLayout.LayoutParams(
                                    WRAP_CONTENT,
                                    WRAP_CONTENT
                                ).apply {
                                    setMargins(2.dpToPx(), 0, 2.dpToPx(), 0)
                                }
                        }
                )
            }

            teamCardImageView.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), data?.teamCard ?: android.R.color.transparent)
            )

        }
    }

    private fun initViewPager(teamId: String) {
        // The order Related then Fixtures sets the page positions used by the adapter, the tab
        // titles, the starting tab and the tracking names.
        val tabs = listOf(FavouriteTeamTab.Related(teamId), FavouriteTeamTab.Fixtures(teamId))
        binding.viewPager.apply {
            // The child fragment manager and the view lifecycle tie the tab fragments to this
            // fragment's view; with two tabs, an offscreen limit of 1 keeps both pages alive.
            adapter = TeamPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, tabs)
            offscreenPageLimit = 1
        }

        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = getString(tabs[position].title)
            }
        ).attach()

        // If we should select the Fixtures tab, select it
        // otherwise select the first tab (which is the Related tab)
        val shouldSelectFixturesTab = arguments?.getBoolean(SELECT_FIXTURES_TAB_KEY) ?: false
        // Both tab types are always in the list, so find never returns null and indexOf gives 0
        // (Related) or 1 (Fixtures); the jump is made without smooth scrolling.
        val startTab = tabs.find { if (shouldSelectFixturesTab) it is FavouriteTeamTab.Fixtures else it is FavouriteTeamTab.Related }
        binding.viewPager.setCurrentItem(tabs.indexOf(startTab), false)

        // Maps each selected page position back through tabs to a screen name for tracking.
        viewPagerTrackingHelper.setupWithViewPager(binding.viewPager) {
            when(tabs[it]) {
                is FavouriteTeamTab.Related -> "My Team - Related"
                is FavouriteTeamTab.Fixtures -> "My Team - Fixtures"
            }.let { TrackingEvent.Screen.Data(it) }
        }
    }

    private class TeamPagerAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle,
        val tabs: List<FavouriteTeamTab>
    ) :
        FragmentStateAdapter(fm, lifecycle) {

        override fun getItemCount() = tabs.size

        override fun createFragment(position: Int): Fragment {
            // Positions index straight into tabs. The Related page is built from the tab's optaId,
            // the Fixtures page from its teamId.
            return when (val tab = tabs[position]) {
                is FavouriteTeamTab.Related -> TeamRelatedFragment.newInstance(tab.optaId)
                is FavouriteTeamTab.Fixtures -> TeamFixturesFragment.newInstance(tab.teamId)
            }
        }
    }

    companion object {
        /**
         * Written by newInstance and read by initViewPager.
         */
        private const val SELECT_FIXTURES_TAB_KEY = "SELECT_FIXTURES_TAB_KEY"

        fun newInstance(selectFixturesTab: Boolean): TeamFragment {
            return TeamFragment().apply {
                // When the flag or the arguments are missing, initViewPager's fallback of false
                // selects the Related tab.
                arguments = bundleOf(SELECT_FIXTURES_TAB_KEY to selectFixturesTab)
            }
        }
    }
}
