/*
 * Inflates the first-time slide layout into a FirstTimeSlideCustomView and wraps the required
 * child views in a FirstTimeSlideBinding. It implements Function0, so it can be passed wherever a
 * () -> FirstTimeSlideBinding is expected and inflates each time it is invoked.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixsafen.blazesdk.core.first_time_slide.ui.FirstTimeSlideCustomView
import com.ixsafen.blazesdk.core.ui.BlazeTextView
import com.ixsafen.blazesdk.core.ui.BlazeTextWithIconButton

internal class FirstTimeSlideViewInflater(private val context: Context, private val view: FirstTimeSlideCustomView) :
    Function0<FirstTimeSlideBinding> {

    override fun invoke(): FirstTimeSlideBinding {
        val inflater = LayoutInflater.from(context)
        // Inflates with attachToRoot false so the parent's layout params are applied, then adds
        // the view exactly once on the next line.
        val rootView = inflater.inflate(R.layout.blaze_layout_fragment_first_time_slide, view, false)
        view.addView(rootView)
        // Each required child is looked up by id; a missing view throws NullPointerException with
        // the resource name, after the root has already been added to the view.
        val ctaButton = ViewBindings.findChildViewById<BlazeTextWithIconButton>(rootView, R.id.blaze_firstTimeSlideCtaButton)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.blaze_firstTimeSlideCtaButton)}")

        val itemsRV = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.blaze_firstTimeSlideItemsRV)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.blaze_firstTimeSlideItemsRV)}")

        val mainTitle = ViewBindings.findChildViewById<BlazeTextView>(rootView, R.id.blaze_firstTimeSlideMainTitle)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.blaze_firstTimeSlideMainTitle)}")

        val subtitle = ViewBindings.findChildViewById<BlazeTextView>(rootView, R.id.blaze_firstTimeSlideSubTitle)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.blaze_firstTimeSlideSubTitle)}")

        // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        val layoutBinding = FirstTimeSlideBinding(
            rootView = rootView as ConstraintLayout,
            ctaButton = ctaButton,
            itemsRV = itemsRV,
            mainTitle = mainTitle,
            subtitle = subtitle
        )
        return layoutBinding
    }
}
