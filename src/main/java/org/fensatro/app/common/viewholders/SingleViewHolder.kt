/*
 * Wraps any view as a RecyclerView holder, replacing its layout params only when width or height
 * differs from WRAP_CONTENT; otherwise existing params stay.
 */
package org.fensatro.app.common.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class SingleViewHolder(
    itemView: View,
    width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) : RecyclerView.ViewHolder(itemView) {
    init {
        if (width != ViewGroup.LayoutParams.WRAP_CONTENT || height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            itemView.layoutParams = ViewGroup.LayoutParams(width, height)
        }
    }
}
