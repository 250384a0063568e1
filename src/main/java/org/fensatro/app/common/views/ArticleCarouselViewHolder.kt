/*
 * Shows one titled carousel of articles inside an outer RecyclerView row. `create` inflates the
 * binding, and `init` sets up the nested list once per holder: a MediaAdapter for clicks, the
 * carousel decoration and a view pool handed in by the caller. `bind` may run many times as the
 * holder is recycled. Each time it resets the header click and title, submits the mapped article
 * list, and shows an error view with a reload button only when loading failed and nothing could be
 * mapped.
 */
package org.fensatro.app.common.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.isError
import org.fensatro.app.R
import org.fensatro.app.common.carouselDecoration
import org.fensatro.app.databinding.ArticleCarouselBinding
import org.fensatro.app.features.main.media.MediaAdapter
import org.fensatro.app.features.main.media.MediaAdapterMapper
import org.fensatro.app.ui.items.MediaItem

/**
 * Only `onHeaderClicked` is kept as a field; the other arguments are used once in `init`.
 */
class ArticleCarouselViewHolder private constructor(
    private val binding: ArticleCarouselBinding,
    viewType: Int,
    private val onHeaderClicked: (String) -> Unit,
    onArticleClicked: (MediaItem) -> Unit,
    viewPool: RecyclerView.RecycledViewPool
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            parent: ViewGroup,
            viewType: Int,
            onHeaderClicked: (String) -> Unit,
            onArticleClicked: (MediaItem) -> Unit,
            viewPool: RecyclerView.RecycledViewPool
        ): ArticleCarouselViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding =
                ArticleCarouselBinding.inflate(layoutInflater, parent, false)
            return ArticleCarouselViewHolder(
                binding,
                viewType,
                onHeaderClicked,
                onArticleClicked,
                viewPool
            )
        }
    }

    init {
        // The view type is stored on the root view under `R.id.viewTypeTag`, so code that holds
        // only the view can read it back.
        binding.root.setTag(R.id.viewTypeTag, viewType)

        binding.recyclerView.apply {
            // The adapter is set once here, and `bind` casts it back to MediaAdapter, so it must
            // stay a MediaAdapter.
            adapter = MediaAdapter(onArticleClicked)
            addItemDecoration(carouselDecoration)
            setHasFixedSize(true)
            // The pool comes from the caller, so carousels that share it can reuse each other's
            // article item views.
            setRecycledViewPool(viewPool)
        }
    }

    fun bind(
        headerId: String,
        headerTitle: String,
        itemList: Resource<List<MediaItem.ArticleItem>>?,
        reloadAction: (id: String) -> Unit
    ) = binding.run {
        headerButton.apply {
            // The listener is replaced on every bind, so a recycled holder reports the current
            // `headerId` and not the one from an earlier row.
            setOnClickListener { onHeaderClicked.invoke(headerId) }
            text = headerTitle
        }

        val mappedArticleList = MediaAdapterMapper.mapArticleItemList(itemList)
        (recyclerView.adapter as MediaAdapter).submitList(mappedArticleList)

        genericStateView.apply {
            // The error view needs both conditions: an error Resource whose mapped list still has
            // items, for example three, shows those items and keeps the error view hidden.
            visibility = if (itemList.isError && mappedArticleList.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (visibility == View.VISIBLE) {
                // Setup runs only while the view is visible; the retry passes this row's
                // `headerId` to `reloadAction`.
                setup(
                    resources.getString(R.string.article_carousel_error_title),
                    resources.getString(R.string.article_carousel_error_caption),
                    resources.getString(R.string.article_carousel_error_button)
                ) {
                    reloadAction.invoke(headerId)
                }
            }
        }
        // `run` would otherwise return the value of its last expression, so `Unit` makes `bind`
        // return Unit.
        Unit
    }
}
