/*
 * Base for child fragments placed under FanScoreFragment, holding a settable reference and a home
 * flag; the getter reads the parent fragment.
 */
package com.cysanix.fanscore2.ui.main

import androidx.fragment.app.Fragment

abstract class FanScoreChildFragment : Fragment() {

    private var fanScoreFragmentRef: FanScoreFragment? = null
    
    fun setFanScoreFragment(fanScoreFragment: FanScoreFragment?) {
        fanScoreFragmentRef = fanScoreFragment
    }
    
    fun getFanScoreFragment(): FanScoreFragment? = parentFragment as? FanScoreFragment
    
    var home: Boolean = false
}
