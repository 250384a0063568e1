/*
 * Factory that inflates a PrimaryRecyclerViewBinding into the grid widget.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.view.LayoutInflater
import com.ixsafen.blazesdk.features.stories.widgets.grid.StoriesWidgetsGridList

class GridListBindingFactory(
    private val context: Context,
    private val gridWidget: StoriesWidgetsGridList
) : () -> PrimaryRecyclerViewBinding {
    override fun invoke(): PrimaryRecyclerViewBinding {
        // Attaching to gridWidget adds the view at once, so every call adds another child.
        return PrimaryRecyclerViewBinding.inflate(LayoutInflater.from(context), gridWidget, true)
    }
}
