/*
 * Converts a category-grouped CMS response into a map from category key to domain articles,
 * mapping every list with ArticleMapper while keeping keys and order within each list.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiCmsArticlesGroupedResponse
import com.cysanix.bridge.core.domain.mappers.ArticleMapper
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.network2.core.models.NetworkResponse

internal fun cmsArticlesGroupedByCategory(
    response: NetworkResponse<BridgeApiCmsArticlesGroupedResponse>
): Map<String, List<Article>> {
    // A null articlesGrouped becomes an empty map; a key with an empty list keeps an empty list.
    return response.data.articlesGrouped.orEmpty().mapValues { (_, articles) ->
        articles.map(ArticleMapper::mapArticle)
    }
}

internal fun NetworkResponse<BridgeApiCmsArticlesGroupedResponse>.toGroupedArticles(): Map<String, List<Article>> =
    cmsArticlesGroupedByCategory(this)
