/*
 * Builds a WidgetItemBinding by hand. It inflates blaze_layout_widget, adds it to widgetView, and
 * looks up each required child by id. A missing child throws a NullPointerException that names the
 * resource.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ixsafen.blazesdk.core.ui.BlazeTextView
import com.ixsafen.blazesdk.features.widgets.WidgetItemCustomView

/**
 * Inflates the widget item layout into the given WidgetItemCustomView and binds its child views.
 */
internal class WidgetItemViewInflater(
    private val context: Context,
    private val widgetView: WidgetItemCustomView,
) : () -> WidgetItemBinding {
    override fun invoke(): WidgetItemBinding {
        // Inflates without attaching to the parent, then adds the view explicitly on the next
        // line, so widgetView gets the view even if a lookup below throws.
        val view = LayoutInflater.from(context).inflate(R.layout.blaze_layout_widget, widgetView, false)
        widgetView.addView(view)
        // Looked up only to check that it exists; the result is not passed into the binding.
        requireChildView<View>(view, R.id.blaze_widget_item_badge_border)
        val badgeContainer = requireChildView<ConstraintLayout>(view, R.id.blaze_widget_item_badge_container)
        val badgeImage = requireChildView<ImageView>(view, R.id.blaze_widget_item_badge_image)
        val badgeText = requireChildView<BlazeTextView>(view, R.id.blaze_widget_item_badge_text)
        val itemBorder = requireChildView<View>(view, R.id.blaze_widget_item_border)
        val imageContainer = requireChildView<CardView>(view, R.id.blaze_widget_item_image_container)
        val indicatorBorder = requireChildView<ConstraintLayout>(view, R.id.blaze_widget_item_indicatorBorder)
        val title = requireChildView<BlazeTextView>(view, R.id.blaze_widget_item_title)
        val widgetGradient = requireChildView<FrameLayout>(view, R.id.blaze_widget_item_widgetGradient)
        val widgetImage = requireChildView<ImageView>(view, R.id.blaze_widget_item_widgetImage)
        // Throws ClassCastException if the layout root is not a ConstraintLayout. This check comes
        // after the child lookups, so a missing child is reported first.
        val root = view as ConstraintLayout
        val indicator = requireChildView<BlazeTextView>(view, R.id.indicator)
        // The root view is passed twice: once as the binding root and again as a separate binding
        // field.
        return WidgetItemBinding(
            root,
            badgeContainer,
            badgeImage,
            badgeText,
            itemBorder,
            imageContainer,
            indicatorBorder,
            title,
            widgetGradient,
            widgetImage,
            root,
            indicator,
        )
    }

    // Fails the same way a generated view binding does when a required child is missing.
    private fun <T : View> requireChildView(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
