/*
 * Lets the user pick a first scorer from a prediction question, using two tabs backed by a
 * ViewPager. Tab 0 shows the home side's options and tab 1 the away side's. Each tab lists only
 * the options whose teamId matches that side, ordered by uiIndex. The activity opens on the away
 * tab when the "team" extra equals the away side's id.
 */
package com.cysanix.fanscore2.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.cysanix.fanscore2.R
import com.cysanix.fs.predictor.domain.question.Question

class FanScoreFirstScorerPickerActivity: AppCompatActivity() {

    companion object {
        const val EXTRA_PLAYER_CHOSEN = "EXTRA_PLAYER_CHOSEN"
    }

    private var question: Question? = null
    private var teamId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        question = intent.extras.getParcelable("question")
        teamId = intent.extras.getString("team")

        setContentView(R.layout.activity_fanscore_first_scorer_picker)

        val viewPager = findViewById<ViewPager>(R.id.first_scorer_view_pager)
        viewPager.adapter = FirstScorerViewPagerAdapter()

        val tabLayout = findViewById<TabLayout>(R.id.first_scorer_tab_layout)
        tabLayout.setupWithViewPager(findViewById(R.id.first_scorer_view_pager))

        // The comparison uses nullable ids, so a missing team extra together with a missing away
        // id also selects tab 1.
        if (teamId == question?.awaySide?.id) {
            findViewById<TabLayout>(R.id.first_scorer_tab_layout).getTabAt(1)?.select()
        }
    }

    inner class FirstScorerViewPagerAdapter : FragmentPagerAdapter(supportFragmentManager) {
        override fun getItem(position: Int): Fragment {
            // The position decides the side: 0 is home and any other value is away.
            val teamId = if (position == 0) question?.homeSide?.id else question?.awaySide?.id
            val options = question?.options?.filter { it.teamId == teamId }?.sortedBy { it.uiIndex }
            return FanScoreFirstScorerPickerFragment.newInstance(ArrayList(options))
        }

        /**
         * Always two tabs, one per side, whatever the question contains.
         */
        override fun getCount(): Int = 2

        override fun getPageTitle(position: Int): CharSequence {
            val name = if (position == 0) question?.homeSide?.name else question?.awaySide?.name

            // A missing side or name gives an empty tab title.
            return name ?: ""
        }

    }
}
