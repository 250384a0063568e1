/*
 * Placeholder view holder for an article card that is still loading. create() inflates the loading
 * card layout against the parent without attaching it, and the root view is tagged with the given
 * view type under R.id.viewTypeTag so the type can be read back from the view.
 */
package org.fensatro.app.common.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import org.fensatro.app.R
import org.fensatro.app.databinding.ItemExtendedArticleCardLoadingBinding

class ArticleLoadingViewHolder private constructor(
    binding: ItemExtendedArticleCardLoadingBinding,
    viewType: Int
) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup, viewType: Int): ArticleLoadingViewHolder {
            val binding = ItemExtendedArticleCardLoadingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return ArticleLoadingViewHolder(binding, viewType)
        }
    }

    init {
        binding.root.setTag(R.id.viewTypeTag, viewType)
    }
}
