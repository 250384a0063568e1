/*
 * Renderer that produces no view, returning null for whatever block it holds.
 */
package com.cysanix.bridge.ui.renderers

import android.view.View
import android.view.ViewGroup
import com.cysanix.bridge.core.domain.models.ContentBlock

internal class NoOpRenderer(override val block: ContentBlock) : BridgeRenderer<ContentBlock> {
    override fun getContentView(parent: ViewGroup): View? {
        return null
    }
}
