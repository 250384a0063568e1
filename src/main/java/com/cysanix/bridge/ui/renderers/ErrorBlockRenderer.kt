/*
 * Fallback renderer that inflates a fixed error layout for any content block. None of the block's
 * fields are read, so every call yields the same view.
 */
package com.cysanix.bridge.ui.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.databinding.BridgeErrorBlockBinding

internal class ErrorBlockRenderer(override val block: ContentBlock) :
    BridgeRenderer<ContentBlock> {
    override fun getContentView(parent: ViewGroup): View {
        return BridgeErrorBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .root
    }
}
