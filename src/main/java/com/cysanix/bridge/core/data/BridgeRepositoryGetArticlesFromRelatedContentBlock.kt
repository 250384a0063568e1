/*
 * Gathers the articles a related-content block points to by calling getCmsArticles once for each
 * non-empty source: explicit article ids, then category ids, then linked ids, then tags. Each
 * source's results are appended to one list, so earlier sources come first. The combined list is
 * then deduplicated by article id, and the article currently shown is dropped.
 * relatedContentArticles only forwards to this function.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.extensions.toLinkedIdsParam
import com.cysanix.network2.core.utils.getTokenString
import java.util.Locale

@Suppress("TooGenericExceptionCaught")
internal suspend fun BridgeRepository.getArticlesFromRelatedContentBlock(
    block: ContentBlock.RelatedContentBlock,
    authToken: String?,
    clientId: String,
    language: Locale?,
    currentArticleId: String?
): List<Article> {
    val articles = mutableListOf<Article>()

    // Each source is fetched independently; a failed request contributes no articles
    block.articleIds?.let { articleIds ->
        if (articleIds.isNotEmpty()) {
            // Only this source is sorted, newest publishDate first. A failed request becomes an
            // empty list before sorting, so nothing is added.
            articles.addAll(
                runCatching {
                    // Article ids are joined with commas, so [a, b, c] becomes "a,b,c". A present
                    // token is passed through getTokenString; a null token stays null.
                    getCmsArticles(
                        clientId,
                        authToken?.let { getTokenString(it) },
                        null,
                        null,
                        null,
                        articleIds.joinToString(","),
                        null,
                        language,
                        emptyList(),
                        false
                    )
                }.getOrDefault(emptyList()).sortedByDescending { it.publishDate }
            )
        }
    }
    block.categoryIds?.let { categoryIds ->
        if (categoryIds.isNotEmpty()) {
            articles.addAll(
                runCatching {
                    // Category ids use the same comma join in a different argument slot, and their
                    // results keep the order the service returns.
                    getCmsArticles(
                        clientId,
                        authToken?.let { getTokenString(it) },
                        null,
                        null,
                        categoryIds.joinToString(","),
                        null,
                        null,
                        language,
                        emptyList(),
                        false
                    )
                }.getOrDefault(emptyList())
            )
        }
    }
    block.linkedIds?.let { linkedIds ->
        if (linkedIds.isNotEmpty()) {
            articles.addAll(
                runCatching {
                    // Linked ids are converted by toLinkedIdsParam rather than joined with commas.
                    getCmsArticles(
                        clientId,
                        authToken?.let { getTokenString(it) },
                        linkedIds.toLinkedIdsParam(),
                        null,
                        null,
                        null,
                        null,
                        language,
                        emptyList(),
                        false
                    )
                }.getOrDefault(emptyList())
            )
        }
    }
    block.tags?.let { tags ->
        if (tags.isNotEmpty()) {
            articles.addAll(
                runCatching {
                    // Tags are passed as given, without any joining.
                    getCmsArticles(
                        clientId,
                        authToken?.let { getTokenString(it) },
                        null,
                        tags,
                        null,
                        null,
                        null,
                        language,
                        emptyList(),
                        false
                    )
                }.getOrDefault(emptyList())
            )
        }
    }

    // distinctBy keeps the first occurrence, so an article found by id and again by tag stays at
    // its position from the article-id source. The current article is removed afterwards: ids [3,
    // 1, 3, 2] with current 1 give [3, 2].
    return articles.distinctBy { it.articleId }.filter { it.articleId != currentArticleId }
}

// The collection above under the name the repository calls it by.
internal suspend fun BridgeRepository.relatedContentArticles(
    block: ContentBlock.RelatedContentBlock,
    authToken: String?,
    clientId: String,
    language: Locale?,
    currentArticleId: String?
): List<Article> = getArticlesFromRelatedContentBlock(block, authToken, clientId, language, currentArticleId)
