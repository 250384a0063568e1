/*
 * Models the media entries a list can show as a sealed hierarchy: videos and articles share an id,
 * thumbnail, category, date and description, and only videos carry an access flag. Because the
 * class is sealed, a when over a MediaItem can cover both kinds without an else branch.
 */
package org.fensatro.app.ui.items

import java.time.LocalDateTime

sealed class MediaItem {
    abstract val id: String
    abstract val thumbnailUrl: String?
    abstract val category: String?
    abstract val date: LocalDateTime?
    abstract val description: String?

    data class VideoItem(
        override val id: String,
        override val thumbnailUrl: String?,
        override val category: String?,
        override val date: LocalDateTime?,
        override val description: String?,
        val hasAccess: Boolean
    ) : MediaItem()

    data class ArticleItem(
        override val id: String,
        override val thumbnailUrl: String?,
        override val category: String?,
        override val date: LocalDateTime?,
        override val description: String?
    ) : MediaItem() {
        // Stores articleId as id, imageUrl as thumbnailUrl, publishedDate as date and title as
        // description; unlike description, title must be non-null here.
        companion object {
            // The form MediaItemMapper.mapArticle builds, with the fields under the article's names.
            operator fun invoke(articleId: String, imageUrl: String?, category: String?, publishedDate: LocalDateTime?, title: String) =
                ArticleItem(articleId, imageUrl, category, publishedDate, title)
        }
    }
}
