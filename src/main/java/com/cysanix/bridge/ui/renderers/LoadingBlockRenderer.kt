/*
 * Supplies the view shown while a block is still loading: it inflates a fixed loading layout and
 * ignores the block's content.
 */
package com.cysanix.bridge.ui.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.databinding.BridgeLoadingBlockBinding

internal class LoadingBlockRenderer(override val block: ContentBlock) :
    BridgeRenderer<ContentBlock> {
    override fun getContentView(parent: ViewGroup): View? {
        return BridgeLoadingBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    }
}
