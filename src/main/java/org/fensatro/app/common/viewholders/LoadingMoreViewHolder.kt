/*
 * View holder for the load-more row. create() inflates the row through a ContextThemeWrapper, so
 * themeResId (AppTheme by default) is applied on top of the parent's context. The root view is
 * tagged with the view type, as the other holders here do.
 */
package org.fensatro.app.common.viewholders

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import org.fensatro.app.R
import org.fensatro.app.databinding.ItemLoadMoreBinding

class LoadingMoreViewHolder(
    binding: ItemLoadMoreBinding,
    viewType: Int
) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            parent: ViewGroup,
            viewType: Int,
            themeResId: Int = R.style.AppTheme
        ): LoadingMoreViewHolder {
            val context = parent.context
            val contextThemeWrapper = ContextThemeWrapper(context, themeResId)
            val binding = ItemLoadMoreBinding.inflate(
                LayoutInflater.from(contextThemeWrapper), parent, false
            )

            return LoadingMoreViewHolder(binding, viewType)
        }
    }

    init {
        binding.root.setTag(R.id.viewTypeTag, viewType)
    }
}
