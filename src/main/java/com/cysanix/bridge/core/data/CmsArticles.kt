/*
 * Maps each CMS article in the response body to a domain Article through ArticleMapper, keeping
 * the response order and count.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiCmsArticlesResponse
import com.cysanix.bridge.core.domain.mappers.ArticleMapper
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.network2.core.models.NetworkResponse

internal fun cmsArticles(
    response: NetworkResponse<BridgeApiCmsArticlesResponse>
): List<Article> {
    return response.data.articles.map(ArticleMapper::mapArticle)
}

/**
 * Extension form of cmsArticles, so callers can chain the conversion directly on a response.
 */
internal fun NetworkResponse<BridgeApiCmsArticlesResponse>.toArticles(): List<Article> = cmsArticles(this)
