/*
 * A tab strip linked to a ViewPager2. setupTabContainer() installs a fragment adapter and rebuilds
 * a TabLayoutMediator that names each tab from a list of titles. The mediator is held in a field,
 * so each later setup detaches the old link before attaching a new one. clear() removes only the
 * adapter.
 */
package org.fensatro.app.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.fensatro.app.common.adapters.FragmentTabAdapter
import org.fensatro.app.databinding.ViewTabContainerBinding

class TabContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewTabContainerBinding.inflate(LayoutInflater.from(context), this)

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * The backing field keeps the last value that was also pushed to the pager, starting from the
     * pager's default.
     */
    private var _offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
    var offscreenPageLimit: Int
        get() = _offscreenPageLimit
        set(value) {
            _offscreenPageLimit = value
            binding.tabContainerViewPager.offscreenPageLimit = value
        }

    fun getViewPager(): ViewPager2 {
        return binding.tabContainerViewPager
    }

    fun setupTabContainer(
        adapter: FragmentTabAdapter,
        tabTitles: List<String>
    ) {
        // More than three titles switch the tabs to scrolling, so four titles scroll while three
        // share the width.
        binding.tabContainerTabLayout.tabMode = if (tabTitles.size > 3) {
            TabLayout.MODE_SCROLLABLE
        } else {
            TabLayout.MODE_FIXED
        }
        // The old mediator is detached before the adapter changes, so it stops writing tabs for
        // the previous pages.
        tabLayoutMediator?.detach()
        binding.tabContainerViewPager.adapter = adapter

        tabLayoutMediator = TabLayoutMediator(
            binding.tabContainerTabLayout,
            binding.tabContainerViewPager
        ) { tab, position ->
            tab.text = tabTitles[position]
        }.also { it.attach() }
    }

    fun clear() {
        // Only the adapter is removed here; the mediator stays attached until the next setup.
        binding.tabContainerViewPager.adapter = null
    }
}
