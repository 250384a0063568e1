/*
 * Defines the renderer contract for hero blocks, whose views take optional scroll and toolbar
 * inputs.
 */
package com.cysanix.bridge.ui.renderers

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cysanix.bridge.core.domain.models.ContentBlock

interface HeroBridgeRenderer<T : ContentBlock> : BridgeRenderer<T> {

    /**
     * This always throws, so hero renderers must be called through the overload below, whose
     * defaults let callers omit the extras.
     */
    override fun getContentView(parent: ViewGroup): View = throw HeroBridgeRendererWrongGetContentViewInvoked()

    fun getContentView(
        parent: ViewGroup,
        viewLifecycleOwner: LifecycleOwner? = null,
        verticalOffset: MutableLiveData<Float>? = null,
        toolbarTitle: TextView? = null
    ): View

}
