/*
 * A RecyclerView holder around a PCBView: create builds the holder, and bind then passes each
 * ContentBlock to that view.
 */
package org.fensatro.app.features.bridge

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.bridge.core.domain.models.ContentBlock

class PCBViewHolder(private val view: PCBView) : RecyclerView.ViewHolder(view) {

    fun bind(contentBlock: ContentBlock) {
        view.setPCB(contentBlock)
    }

    companion object {
        fun create(parent: ViewGroup): PCBViewHolder {
            // Only the parent's context is used here; the new view is not attached to the parent.
            return PCBViewHolder(PCBView(parent.context))
        }
    }
}
