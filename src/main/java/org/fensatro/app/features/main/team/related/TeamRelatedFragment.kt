/*
 * Shows a team's related content as tabs in a ViewPager2 linked to a TabLayout. newInstance stores
 * the id in the arguments bundle, and onViewCreated reads it back and builds the tab list. That
 * list gives the tab titles and, through the private adapter, the child fragment each page shows.
 */
package org.fensatro.app.features.main.team.related

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import dagger.hilt.android.AndroidEntryPoint
import org.fensatro.app.databinding.FragmentTeamRelatedBinding
import org.fensatro.app.features.main.team.related.news.TeamRelatedNewsFragment
import org.fensatro.app.utils.lifecycleViewBinding

@AndroidEntryPoint
class TeamRelatedFragment : Hilt_TeamRelatedFragment() {
	private var binding by lifecycleViewBinding<FragmentTeamRelatedBinding>()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): ConstraintLayout {
		binding = FragmentTeamRelatedBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Throws IllegalArgumentException when the fragment was built without newInstance and so
		// lacks the id.
		val optaId = requireNotNull(arguments?.getString(ARG_OPTA_ID))

		initViewPager(optaId)
	}

	private fun initViewPager(optaId: String) {
		val tabs = listOf(TeamRelatedTab.News(optaId))

		binding.viewPager.run {
			// The child fragment manager and the view lifecycle tie the pages to this fragment's
			// view, so they are torn down with it.
			adapter = TeamRelatedPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, tabs)
			// Keeps one page on each side of the current one alive.
			offscreenPageLimit = 1
		}

		// Titles are read by position from the same list the adapter uses, so each tab label
		// matches its page.
		val strategy = TabConfigurationStrategy { tab, position -> tab.text = getString(tabs[position].title) }
		// TabLayoutMediator needs the pager's adapter set before attach, hence this order.
		TabLayoutMediator(binding.tabLayout, binding.viewPager, strategy).attach()
	}

	private class TeamRelatedPagerAdapter(
		fragmentManager: FragmentManager,
		lifecycle: Lifecycle,
		val tabs: List<TeamRelatedTab>,
	) : FragmentStateAdapter(fragmentManager, lifecycle) {

		override fun getItemCount() = tabs.size

		override fun createFragment(position: Int): Fragment {
			// The when is exhaustive over the sealed class, so a new tab subtype will not compile
			// until it gets a branch here.
			return when (val tab = tabs[position]) {
				is TeamRelatedTab.News -> TeamRelatedNewsFragment.newInstance(optaId = tab.optaId)
			}
		}
	}

	companion object {
		const val ARG_OPTA_ID = "ARG_OPTA_ID"

		fun newInstance(optaId: String): TeamRelatedFragment {
			return TeamRelatedFragment().apply {
				arguments = bundleOf(ARG_OPTA_ID to optaId)
			}
		}
	}
}
