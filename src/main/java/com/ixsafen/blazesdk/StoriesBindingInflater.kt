/*
 * Inflates the stories fragment layout and builds its view binding after checking that each
 * required child view exists. The checks run in a fixed order and stop at the first missing view,
 * whose resource name goes into the thrown exception.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.core.first_time_slide.ui.FirstTimeSlideCustomView

internal object StoriesBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> BlazeLayoutFragmentStoriesBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BlazeLayoutFragmentStoriesBinding {
        // The layout is inflated unattached and added below only when asked, so attachToParent
        // true needs a non-null parent.
        val view = inflater.inflate(R.layout.blaze_layout_fragment_stories, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // id always holds the view being checked, so after a failed lookup it names the missing
        // one; the mockup container and coordinator layout are checked but not kept in the
        // binding.
        var id = R.id.blaze_player_container_mockup
        if (ViewBindings.findChildViewById<View>(view, id) != null) {
            id = R.id.blaze_storiesBlockUserInteraction
            val blockUserInteraction = ViewBindings.findChildViewById<View>(view, id)
            if (blockUserInteraction != null) {
                id = R.id.blaze_storiesFirstTimeSlide
                val firstTimeSlide = ViewBindings.findChildViewById<FirstTimeSlideCustomView>(view, id)
                if (firstTimeSlide != null) {
                    id = R.id.blaze_storiesViewPager
                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                    if (viewPager != null) {
                        id = R.id.blaze_viewPagerCoordinatorLayoutContainer
                        if (ViewBindings.findChildViewById<CoordinatorLayout>(view, id) != null) {
                            return BlazeLayoutFragmentStoriesBinding(
                                (view as ConstraintLayout),
                                blockUserInteraction,
                                firstTimeSlide,
                                viewPager,
                            )
                        }
                    }
                }
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
