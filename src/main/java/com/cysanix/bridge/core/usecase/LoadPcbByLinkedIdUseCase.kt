/*
 * Fetches the content blocks tied to a set of linked ids and returns the first one, like the
 * category lookup but filtering by linkedIds instead of categoryId. Both PCB use cases call the
 * getPCBs extension declared at the end of this file, which takes named parameters and forwards
 * them in the same order.
 */
package com.cysanix.bridge.core.usecase

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.LinkedIdsParam
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.withContext

class LoadPcbByLinkedIdUseCase @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: CoroutineDispatchers
) {

    suspend operator fun invoke(
        clientId: String,
        linkedIds: LinkedIdsParam,
        language: Locale? = ICBridge.defaultLanguage
    ): ContentBlock? = withContext(dispatchers.io) {
        // Token errors are caught and turned into null, so the request still goes out without a
        // token.
        val token: String? = runCatching { ICBridge.handleAuthTokenRequest() }.getOrNull()
        // Here articleType, categoryId and size are null, so only clientId, linkedIds, token and
        // language shape the request.
        val blocks = bridgeDataSource.getPCBs(
            clientId = clientId,
            articleType = null,
            categoryId = null,
            linkedIds = linkedIds,
            size = null,
            token = token,
            language = language
        )
        // If no block matches, the result is null rather than an exception.
        blocks.firstOrNull()
    }
}

// getPCBs under the argument names these use cases give it.
internal suspend fun BridgeDataSource.getPCBs(
    clientId: String,
    articleType: String?,
    categoryId: String?,
    linkedIds: LinkedIdsParam?,
    size: String?,
    token: String?,
    language: Locale?
): List<ContentBlock> = getPCBs(clientId, articleType, categoryId, linkedIds, size, token, language)
