/*
 * Builds the flat row list for the news adapter from article, headline and content-block
 * resources, and picks one of two layouts by whether a category is selected. map sends the work to
 * mapMainNewsItems when selectedCategoryId is empty and to mapNewsListItems otherwise. Both
 * mappers follow one rule. While isNullOrLoading holds for articles and no load-more indicator is
 * requested, fixed counts of ArticleLoading placeholders stand in for articles. Once
 * showLoadMoreIndicator is true, the articles already in the resource are kept and a
 * LoadingMoreIndicator row is appended last.
 */
package org.fensatro.app.features.main.news

import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.isError
import com.cysanix.network2.core.resource.isNullOrLoading
import com.cysanix.network2.core.resource.isSuccess
import org.fensatro.app.ui.items.MediaItem
import org.fensatro.app.utils.addOrIgnore

object NewsAdapterMapper {
    fun map(
        articles: Resource<List<MediaItem.ArticleItem>>?,
        headlines: Resource<List<MediaItem.ArticleItem>>?,
        pcb: Resource<Map<String, ContentBlock>>?,
        selectedCategoryId: String,
        showLoadMoreIndicator: Boolean
    ): List<NewsAdapter.Item> {
        val itemsToAdd = mutableListOf<NewsAdapter.Item>()

        // The main news page has different layout
        if(selectedCategoryId.isEmpty()) {
            itemsToAdd.addAll(
                mapMainNewsItems(
                    articles,
                    headlines,
                    pcb?.data.orEmpty(),
                    showLoadMoreIndicator
                )
            )
        }
        // News list for other tags
        else {
            itemsToAdd.addAll(
                mapNewsListItems(
                    articles,
                    pcb,
                    showLoadMoreIndicator
                )
            )
        }

        return itemsToAdd
    }

    private fun mapMainNewsItems(
        articles: Resource<List<MediaItem.ArticleItem>>?,
        headlines: Resource<List<MediaItem.ArticleItem>>?,
        pcbList: Map<String, ContentBlock>,
        showLoadMoreIndicator: Boolean
    ): MutableList<NewsAdapter.Item> {
        val itemsToAdd = mutableListOf<NewsAdapter.Item>()

        // The first three articles go between the two content blocks and the rest go after the
        // second one. With five articles the order is Headline, PCB1, articles 1-3, PCB2, articles
        // 4-5.
        val firstArticleSet = articles?.data?.take(3) ?: listOf()
        val secondArticleSet = articles?.data?.drop(3) ?: listOf()

        // Headline, skipped when loaded without content or on error
        if ((isSuccess(headlines) && headlines?.data.isNullOrEmpty()).not().and(!isError(headlines))) {
            itemsToAdd.add(NewsAdapter.Item.Headline(headlines))
        }
        // PCB 1
        pcbList[NewsViewModel.PCB1_TAG]?.let {
            itemsToAdd.add(NewsAdapter.Item.PCB(it))
        }
        // First set articles
        when {
            // Placeholders replace articles only when no load-more indicator is requested, so
            // during paging the existing articles stay visible.
            articles.isNullOrLoading().and(!showLoadMoreIndicator) -> {
                // 3 total loading items
                itemsToAdd.addAll(
                    listOf(
                        NewsAdapter.Item.ArticleLoading,
                        NewsAdapter.Item.ArticleLoading,
                        NewsAdapter.Item.ArticleLoading
                    )
                )
            }
            else -> {
                firstArticleSet.forEach {
                    itemsToAdd.add(NewsAdapter.Item.Article(it))
                }
            }
        }
        // PCB 2
        pcbList[NewsViewModel.PCB2_TAG]?.let {
            itemsToAdd.add(NewsAdapter.Item.PCB(it))
        }
        // Second set articles
        when {
            articles.isNullOrLoading().and(!showLoadMoreIndicator) -> {
                // 3 more loading items
                itemsToAdd.addAll(
                    listOf(
                        NewsAdapter.Item.ArticleLoading,
                        NewsAdapter.Item.ArticleLoading,
                        NewsAdapter.Item.ArticleLoading
                    )
                )
            }
            else -> {
                secondArticleSet.forEach {
                    itemsToAdd.add(NewsAdapter.Item.Article(it))
                }
            }
        }
        // Indicator, if needed
        if (showLoadMoreIndicator) {
            itemsToAdd.add(NewsAdapter.Item.LoadingMoreIndicator)
        }

        return itemsToAdd
    }


    /**
     * For a selected category, all articles are listed in order and the content blocks are then
     * placed among them by position.
     */
    fun mapNewsListItems(
        articles: Resource<List<MediaItem.ArticleItem>>?,
        pcbList: Resource<Map<String, ContentBlock>>?,
        showLoadMoreIndicator: Boolean
    ): List<NewsAdapter.Item> {
        val itemsToAdd = mutableListOf<NewsAdapter.Item>()

        when {
            articles.isNullOrLoading().and(!showLoadMoreIndicator) -> {
                // We show 5 item placeholders awhile content is loading
                itemsToAdd.addAll(
                    listOf(
                        NewsAdapter.Item.ArticleLoading,
                        NewsAdapter.Item.ArticleLoading,
                        NewsAdapter.Item.ArticleLoading,
                        NewsAdapter.Item.ArticleLoading,
                        NewsAdapter.Item.ArticleLoading
                    )
                )
            }
            else -> {
                // Show list of articles
                articles?.data?.forEach {
                    itemsToAdd.add(NewsAdapter.Item.Article(it))
                }

                // PCB
                pcbList?.data?.get(NewsViewModel.PCB1_TAG)?.let {
                    // PCB2's position of 7 is applied to the list as it stands after PCB1's call,
                    // so swapping these two calls changes where PCB2 lands.
                    itemsToAdd.addOrIgnore(3, NewsAdapter.Item.PCB(it))
                }
                pcbList?.data?.get(NewsViewModel.PCB2_TAG)?.let {
                    itemsToAdd.addOrIgnore(7, NewsAdapter.Item.PCB(it))
                }
            }
        }
        // Indicator, if needed
        if (showLoadMoreIndicator) {
            // The indicator is appended after the blocks are placed, so it stays the last row.
            itemsToAdd.add(NewsAdapter.Item.LoadingMoreIndicator)
        }

        return itemsToAdd
    }
}
