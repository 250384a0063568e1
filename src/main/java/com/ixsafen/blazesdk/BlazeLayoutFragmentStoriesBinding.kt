package com.ixsafen.blazesdk

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBinding
import com.ixsafen.blazesdk.core.first_time_slide.ui.FirstTimeSlideCustomView

/** Binding of blaze_layout_fragment_stories (built by StoriesBindingInflater). */
internal class BlazeLayoutFragmentStoriesBinding(
    private val rootView: ConstraintLayout,
    val blazeStoriesBlockUserInteraction: View,
    val blazeStoriesFirstTimeSlide: FirstTimeSlideCustomView,
    override val viewPager: ViewPager2,
) : ViewBinding, StoriesPagerHolder {
    /** The pager under the name the stories collectors read it by. */
    val blazeStoriesViewPager: ViewPager2 get() = viewPager

    override fun getRoot(): View = rootView
}
