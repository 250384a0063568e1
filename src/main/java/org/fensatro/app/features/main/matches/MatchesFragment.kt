/*
 * Shows a two-page pager of match rounds and a match table, with a filter action in the options
 * menu. newInstance stores in the arguments bundle whether the table page should open first.
 * onViewCreated reads that flag and hands it to initViewPager, which builds the pages, labels the
 * tabs and jumps to the chosen page. The filter item opens a dialog built from the view model's
 * filters and sends the picked item's id back to the view model as a competition id.
 */
package org.fensatro.app.features.main.matches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import org.fensatro.app.R
import org.fensatro.app.common.FilterDialogFragment
import org.fensatro.app.common.adapters.FragmentTabAdapter
import org.fensatro.app.databinding.FragmentMatchesBinding
import org.fensatro.app.features.main.matches.rounds.MatchesRoundsFragment
import org.fensatro.app.features.main.matches.table.MatchesTableFragment
import org.fensatro.app.utils.lifecycleViewBinding

@AndroidEntryPoint
class MatchesFragment : Hilt_MatchesFragment() {

    /**
     * Assigned in onCreateView, so nothing may read it before the view has been inflated.
     */
    private var binding: FragmentMatchesBinding by lifecycleViewBinding()

    private val viewModel: MatchesViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = FragmentMatchesBinding.inflate(inflater, container, false)
        // Without this call, the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the fragment was built without newInstance, there is no bundle, so the flag falls
        // back to false and the rounds page opens.
        initViewPager(arguments?.getBoolean(ARG_SELECT_TABLES_TAB) ?: false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_matches, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the filter item is handled here; every other id goes to the default handling.
        return if (item.itemId == R.id.matches_menu_filter) {
            onFilterClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun initViewPager(selectTablesTab: Boolean) {
        // The order of the factories fixes the page positions: 0 is rounds and 1 is table. The tab
        // titles and initialItem both depend on this order.
        binding.viewPager.adapter = FragmentTabAdapter(
            fragment = this,
            fragmentFactories = listOf(
                MatchesRoundsFragment.Companion::newInstance,
                MatchesTableFragment.Companion::newInstance
            )
        )

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.setText(R.string.matches_rounds)
                1 -> tab.setText(R.string.matches_table)
                else -> throw UnsupportedOperationException("Unknown position: $position")
            }
        }.attach()

        val initialItem = if (selectTablesTab) 1 else 0

        // Passing false jumps straight to the page with no scroll animation.
        binding.viewPager.setCurrentItem(initialItem, false)
    }

    private fun onFilterClicked() {
        val title = getString(R.string.matches_filter_title)

        val dialog = FilterDialogFragment.newInstance(title, viewModel.getFilters()) {
            viewModel.onCompetitionSelected(it.id.toInt())
        }

        // The dialog is shown on the activity's fragment manager and tagged with this class's
        // canonical name.
        dialog.show(requireActivity().supportFragmentManager, javaClass.canonicalName)
    }

    companion object {
        /**
         * This key is shared by newInstance, which writes the flag, and onViewCreated, which reads
         * it.
         */
        const val ARG_SELECT_TABLES_TAB = "ARG_SELECT_TABLES_TAB"

        fun newInstance(selectTablesTab: Boolean) = MatchesFragment().apply {
            arguments = bundleOf(
                ARG_SELECT_TABLES_TAB to selectTablesTab
            )
        }
    }
}

// The adapter form initViewPager builds, with the tab factories as fragmentFactories.
private fun FragmentTabAdapter(fragment: androidx.fragment.app.Fragment, fragmentFactories: List<() -> androidx.fragment.app.Fragment>) =
    FragmentTabAdapter(fragment, fragmentCreatorList = fragmentFactories)
