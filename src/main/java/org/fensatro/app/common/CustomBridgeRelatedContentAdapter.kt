/*
 * Shows a list of Article items as media cards, and a click on a card reports an id through
 * onArticleClicked. Lists are diffed on a single background thread. Rows match by articleId, and
 * their contents are compared by hashCode. Each view holder inflates an ItemArticleCardBinding and
 * binds its root again as a MediaCardBinding. MediaItemMapper turns each article into the item
 * that the card shows.
 */
package org.fensatro.app.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.bridge.core.domain.models.Article
import java.util.concurrent.Executors
import org.fensatro.app.databinding.ItemArticleCardBinding
import org.fensatro.app.databinding.MediaCardBinding
import org.fensatro.app.ui.binding.bind
import org.fensatro.app.ui.mappers.MediaItemMapper

class CustomBridgeRelatedContentAdapter(
    private val onArticleClicked: (articleId: String) -> Unit
) : ListAdapter<Article, CustomBridgeRelatedContentAdapter.CustomBridgeRelatedContentViewHolder>(
    AsyncDifferConfig.Builder(diffCallback)
        .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
        .build()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomBridgeRelatedContentViewHolder {
        return CustomBridgeRelatedContentViewHolder.create(parent, onArticleClicked)
    }

    override fun onBindViewHolder(holder: CustomBridgeRelatedContentViewHolder, position: Int) {
        holder?.bind(getItem(position))
    }

    class CustomBridgeRelatedContentViewHolder(
        binding: ItemArticleCardBinding,
        private val onArticleClicked: (articleId: String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(
                parent: ViewGroup,
                onArticleClicked: (articleId: String) -> Unit
            ): CustomBridgeRelatedContentViewHolder {
                // attachToRoot is false because RecyclerView adds the item view to the parent
                // itself.
                val itemBinding = ItemArticleCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return CustomBridgeRelatedContentViewHolder(itemBinding, onArticleClicked)
            }
        }

        /**
         * Binds MediaCardBinding to the same root view, so the article card layout must contain
         * the views that MediaCardBinding expects.
         */
        private val mediaCardBinding = MediaCardBinding.bind(binding.root)

        fun bind(article: Article) {
            mediaCardBinding.bind(
                MediaItemMapper.mapArticle(article)
            ) {
                // The callback receives the id of the mapped media item, not the Article's field
                // directly.
                onArticleClicked(it.id)
            }
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Article>() {
            override fun areItemsTheSame(oldItem: Article, newItem: Article): Boolean {
                // Two entries with the same articleId are treated as one row, so the row is moved
                // or updated instead of removed and reinserted.
                return oldItem.articleId == newItem.articleId
            }

            override fun areContentsTheSame(oldItem: Article, newItem: Article): Boolean {
                // Two articles with equal hashCodes count as unchanged and are not rebound.
                // Whether a field change triggers a rebind therefore depends on Article's
                // hashCode.
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }
}
