/*
 * Inflates the skeleton item layout into the given custom view and returns a binding that holds
 * its root and four required children. The children are looked up one at a time, and the first
 * missing one stops the lookup and raises an exception naming that child's resource.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.ixsafen.blazesdk.core.skeletons.SkeletonItemCustomView
import com.ixsafen.blazesdk.core.ui.BlazeTextView

class SkeletonViewInflater(
    private val context: Context,
    private val view: SkeletonItemCustomView,
) : Function0<SkeletonItemBinding> {
    override fun invoke(): SkeletonItemBinding {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot false, the custom view supplies the layout params, but the layout is
        // not attached until the explicit addView on the next line.
        val root = inflater.inflate(R.layout.blaze_layout_skeleton, view, false)
        // The root is added before any lookup, so it stays attached to the view even when a
        // missing child makes this method throw.
        view.addView(root)
        // id of the child currently looked up, reported if it is missing
        var id = R.id.blaze_skeleton_border
        val border = ViewBindings.findChildViewById<View>(root, id)
        if (border != null) {
            // This cast requires the layout's root element to be a ConstraintLayout; any other
            // type throws ClassCastException.
            val layout = root as ConstraintLayout
            id = R.id.blaze_skeleton_image_container
            val imageContainer = ViewBindings.findChildViewById<CardView>(root, id)
            if (imageContainer != null) {
                id = R.id.blaze_skeleton_title
                val title = ViewBindings.findChildViewById<BlazeTextView>(root, id)
                if (title != null) {
                    id = R.id.blaze_skeleton_widget_image
                    val widgetImage = ViewBindings.findChildViewById<CardView>(root, id)
                    if (widgetImage != null) {
                        val skeletonItemBinding = SkeletonItemBinding(layout, border, imageContainer, title, widgetImage)
                        return skeletonItemBinding
                    }
                }
            }
        }
        // id still holds the last ID tried, so the message names the first missing child; for
        // example, an absent title yields the resource name of blaze_skeleton_title.
        val resourceName = root.resources.getResourceName(id)
        val msg = "Missing required view with ID: ".plus(resourceName)
        throw NullPointerException(msg)
    }
}
