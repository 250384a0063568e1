/*
 * Fetches the content blocks tied to the given linked ids with one data-source query on the IO
 * dispatcher and returns that list unchanged.
 */
package com.cysanix.bridge.core.usecase

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.getPCBs
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.LinkedIdsParam
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class LoadPcbsByLinkedIdUseCase @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: CoroutineDispatchers,
) {
    suspend operator fun invoke(
        clientId: String,
        linkedIds: LinkedIdsParam,
        language: Locale? = ICBridge.defaultLanguage,
    ): List<ContentBlock> = withContext(dispatchers.io) {
        // A failed token request gives null, so the query is sent without a token rather than
        // aborting.
        val authToken = runCatching { ICBridge.handleAuthTokenRequest() }.getOrNull()

        // Only linkedIds filters this query; ids, categories and status are left null.
        val result = bridgeDataSource.getPCBs(
            deviceId = clientId,
            pcbIds = null,
            categories = null,
            linkedIds = linkedIds,
            status = null,
            authToken = authToken,
            language = language,
        )
        result
    }
}
