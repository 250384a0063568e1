/*
 * Inflates the widget row list layout into the given StoriesWidgetsRowList and returns the
 * resulting binding.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.view.LayoutInflater
import com.ixsafen.blazesdk.features.stories.widgets.row.StoriesWidgetsRowList

internal class WidgetRowListInflater(
    private val context: Context,
    private val widgetsRowList: StoriesWidgetsRowList
) : () -> BlazeLayoutWidgetRowListBinding {

    override fun invoke(): BlazeLayoutWidgetRowListBinding {
        // Because attach is true, the views are already children of widgetsRowList, so callers
        // must not add them again.
        val binding = BlazeLayoutWidgetRowListBinding.inflate(
            LayoutInflater.from(context),
            widgetsRowList,
            true
        )
        return binding
    }
}
