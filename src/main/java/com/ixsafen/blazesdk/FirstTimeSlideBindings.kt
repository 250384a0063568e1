/*
 * View bindings for the first-time slide screen and its list rows; each wraps a ConstraintLayout
 * root and its children, and getRoot returns that root. Only the row binding can build itself. Its
 * inflate creates the row layout unattached and adds it to the parent when asked. Its bind then
 * looks up the icon, header and description by id and throws with the missing view's resource name
 * when one is absent.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.ixsafen.blazesdk.core.ui.BlazeTextView
import com.ixsafen.blazesdk.core.ui.BlazeTextWithIconButton

/** Binding of blaze_layout_fragment_first_time_slide (built by FirstTimeSlideViewInflater). */
internal class FirstTimeSlideBinding(
    val rootView: ConstraintLayout,
    val ctaButton: BlazeTextWithIconButton,
    val itemsRV: RecyclerView,
    val mainTitle: BlazeTextView,
    val subtitle: BlazeTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** Binding of blaze_layout_item_first_time_slide. */
internal class FirstTimeSlideItemBinding(
    val rootView: ConstraintLayout,
    val backgroundView: View,
    val header: BlazeTextView,
    val description: BlazeTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FirstTimeSlideItemBinding {
            val root = inflater.inflate(R.layout.blaze_layout_item_first_time_slide, parent, false)
            // The row is inflated with attachToParent false so that inflate returns the row
            // itself, not the parent. Attaching needs a non-null parent, or the !! throws.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        fun bind(rootView: View): FirstTimeSlideItemBinding {
            // id always holds the id just looked up, so the exception names the first view that
            // was not found.
            var id = R.id.blaze_firstTimeSlideItemIcon
            val icon = ViewBindings.findChildViewById<View>(rootView, id)
            if (icon != null) {
                id = R.id.blaze_firstTimeSlideItemHeader
                val header = ViewBindings.findChildViewById<BlazeTextView>(rootView, id)
                if (header != null) {
                    id = R.id.blaze_firstTimeSlideItemDescription
                    val description = ViewBindings.findChildViewById<BlazeTextView>(rootView, id)
                    if (description != null) {
                        return FirstTimeSlideItemBinding(rootView as ConstraintLayout, icon, header, description)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
