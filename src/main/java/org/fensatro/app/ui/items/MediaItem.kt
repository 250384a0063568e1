package org.fensatro.app.ui.items

import java.time.LocalDateTime

/**
 * Sealed, so a when over VideoItem and ArticleItem is exhaustive; adding another subtype breaks
 * compilation of every such when until handled.
 */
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
    ) : MediaItem()
}
