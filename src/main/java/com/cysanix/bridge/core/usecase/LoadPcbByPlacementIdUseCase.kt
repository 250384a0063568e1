/*
 * Fetches the content for a placement on the IO dispatcher, first requesting an auth token and
 * going ahead with a null token if that request throws.
 */
package com.cysanix.bridge.core.usecase

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.BridgeDataSource
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.withContext

class LoadPcbByPlacementIdUseCase @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: CoroutineDispatchers
) {
    suspend operator fun invoke(
        clientId: String,
        placementId: String,
        language: Locale? = ICBridge.defaultLanguage
    ) = withContext(dispatchers.io) {
        val authToken = try {
            ICBridge.handleAuthTokenRequest()
        } catch (ex: Throwable) {
            null
        }
        bridgeDataSource.getPCBByPlacement(clientId, placementId, authToken, language)
    }
}
