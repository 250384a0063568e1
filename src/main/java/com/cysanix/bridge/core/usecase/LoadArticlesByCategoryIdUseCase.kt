/*
 * Loads one page of articles for a category id. On the IO dispatcher it asks ICBridge for an auth
 * token, then passes the category, page, size, languages and optional excluded tags to the data
 * source. It returns the resulting list as is.
 */
package com.cysanix.bridge.core.usecase

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.models.Article
import kotlinx.coroutines.withContext
import java.util.Locale
import javax.inject.Inject

class LoadArticlesByCategoryIdUseCase @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: CoroutineDispatchers
) {

    /**
     * Paging defaults to page 0 with 50 items, and the single-page flag is sent as null. Excluded
     * tags like ["a","b"] become "a,b", and a null list stays null.
     */
    suspend operator fun invoke(
        clientId: String,
        categoryId: String,
        page: Int = 0,
        size: Int = 50,
        language: Locale? = ICBridge.defaultLanguage,
        fallbackLanguages: List<Locale> = ICBridge.fallbackLanguages,
        excludedTags: List<String>? = null
    ): List<Article> {
        return withContext(dispatchers.io) {
            // If the token request throws, the request still goes ahead with a null token instead
            // of failing.
            val authToken = runCatching {
                ICBridge.handleAuthTokenRequest()
            }.getOrDefault(null)

            // Excluded tags are sent as a comma separated list
            bridgeDataSource.getCmsArticles(
                clientId,
                authToken,
                null,
                null,
                categoryId,
                null,
                excludedTags?.joinToString(","),
                language,
                fallbackLanguages,
                null,
                page,
                size,
                null
            )
        }
    }
}
