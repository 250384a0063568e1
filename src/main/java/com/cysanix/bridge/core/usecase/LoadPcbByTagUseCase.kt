/*
 * Loads the first content block for a tag on the IO dispatcher, requesting an auth token
 * beforehand; a token request that throws leaves the token null rather than aborting the load.
 */
package com.cysanix.bridge.core.usecase

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.withContext

class LoadPcbByTagUseCase @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: CoroutineDispatchers
) {
    suspend operator fun invoke(
        clientId: String,
        tag: String,
        language: Locale? = ICBridge.defaultLanguage
    ): ContentBlock? = withContext(dispatchers.io) {
        val authToken =  try {
            ICBridge.handleAuthTokenRequest()
        } catch (ex: Throwable) {
            null
        }
        // Only the first block the data source returns is kept, and an empty list gives null.
        bridgeDataSource.getPCBs(clientId, tag, null, null, null, authToken, language).firstOrNull()
    }
}
