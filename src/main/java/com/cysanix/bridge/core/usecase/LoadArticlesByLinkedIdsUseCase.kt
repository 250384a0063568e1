/*
 * Loads a page of CMS articles tied to the given linked ids. It switches to the IO dispatcher and
 * tries to get an auth token from ICBridge, then hands the ids, paging, languages and excluded
 * tags to the data source and returns its list.
 */
package com.cysanix.bridge.core.usecase

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.LinkedIdsParam
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.withContext

class LoadArticlesByLinkedIdsUseCase @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: CoroutineDispatchers
) {

    suspend operator fun invoke(
        clientId: String,
        linkedIds: LinkedIdsParam,
        page: Int = 0,
        size: Int = 50,
        language: Locale? = ICBridge.defaultLanguage,
        fallbackLanguages: List<Locale> = ICBridge.fallbackLanguages,
        singlePage: Boolean = false,
        excludedTags: List<String>? = null
    ): List<Article> {
        return withContext(dispatchers.io) {
            // A failing token request is caught and yields null, so the lookup still runs without
            // a token.
            val token = runCatching { ICBridge.handleAuthTokenRequest() }.getOrNull()
            // Tags are joined into one comma-separated string, e.g. ["a", "b"] gives "a,b", and a
            // null list stays null.
            val excludedTagsString = excludedTags?.joinToString(",")
            bridgeDataSource.getCmsArticles(
                clientId,
                token,
                linkedIds,
                null,
                null,
                null,
                excludedTagsString,
                language,
                fallbackLanguages,
                singlePage,
                page,
                size,
                null
            )
        }
    }
}
