/*
 * Feeds a ViewPager2 with one page per creator function, invoking the creator at a position
 * whenever the pager needs a fragment for it.
 */
package org.fensatro.app.common.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentTabAdapter(
    fragment: Fragment,
    private val fragmentCreatorList: List<(() -> Fragment)>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragmentCreatorList.size

    override fun createFragment(position: Int): Fragment = fragmentCreatorList[position].invoke()
}
