/*
 * Holds the headline row, which shows either a headline view filled with articles or a loading
 * image, depending on the state of a resource of article items. create() inflates the layout and
 * tags the root with the view type, and bind is then called with each new resource.
 */
package org.fensatro.app.common.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belralin.icutils.utils.setVisible
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.isError
import com.cysanix.network2.core.resource.isNullOrLoading
import org.fensatro.app.R
import org.fensatro.app.databinding.ItemHeadlineBinding
import org.fensatro.app.ui.items.MediaItem
import org.fensatro.app.ui.items.MediaItem.ArticleItem

class HeadlineViewHolder private constructor(
    private val binding: ItemHeadlineBinding,
    private val onArticleClicked: (MediaItem) -> Unit,
    viewType: Int
) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            parent: ViewGroup,
            onArticleClicked: (MediaItem) -> Unit,
            viewType: Int
        ): HeadlineViewHolder {
            val binding = ItemHeadlineBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HeadlineViewHolder(binding, onArticleClicked, viewType)
        }
    }

    fun bind(resource: Resource<List<ArticleItem>>?) {
        // A null resource, null data or an empty list all count as empty, and only a non-empty
        // list makes this false.
        val isEmpty = resource?.data?.isEmpty() != false
        val showProgressBar = resource.isNullOrLoading || resource.isError || isEmpty

        // The headline view is still updated and given the click listener while it is hidden. It
        // receives an empty list when there is no data.
        binding.headlineView.apply { setVisible(!showProgressBar) }.run {
            update(resource?.data ?: emptyList())
            setHeadlineListener { onArticleClicked(it) }
        }
        binding.loadingImageView.setVisible(showProgressBar)
    }

    init {
        binding.root.setTag(R.id.viewTypeTag, viewType)
    }
}
