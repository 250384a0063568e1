/*
 * Copies each article's id, image, publish date, category name and title into an article item,
 * keeping list order. A missing title becomes an empty string and a missing category stays null.
 */
package org.fensatro.app.ui.mappers

import com.cysanix.bridge.core.domain.models.Article
import org.fensatro.app.ui.items.MediaItem

object MediaItemMapper {

    fun mapArticleList(articles: List<Article>): List<MediaItem.ArticleItem> = articles.map {
        mapArticle(it)
    }

    fun mapArticle(article: Article): MediaItem.ArticleItem =
        MediaItem.ArticleItem(
            articleId = article.articleId,
            imageUrl = article.imageUrl,
            category = article.displayCategory?.name,
            publishedDate = article.publishDate,
            title = article.title ?: ""
        )
}
