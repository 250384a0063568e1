package com.cysanix.bridge.ui.renderers

import android.view.View
import android.view.ViewGroup
import com.cysanix.bridge.core.domain.models.ContentBlock

/**
 * An implementable BridgeRenderer which have a reference to the block
 * and retrieve a content view to be added to the recycler view
 */
interface BridgeRenderer<T : ContentBlock> {
    /**
     * getContentView receives the holder's root, and the returned view is added to it. So the view
     * must not already have a parent.
     */
    val block: T

    /**
     * Returns a content view given the parent view group that the renderer
     * can inflate views against
     *
     * @param parent view group.
     * @returns view as renderable from the block specific instance.
     */
    fun getContentView(parent: ViewGroup): View?
}
