/*
 * Fetches one poll block by id on the IO dispatcher, passing the preferred and fallback languages
 * to the data source.
 */
package com.cysanix.bridge.core.usecase

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.models.ContentBlock
import kotlinx.coroutines.withContext
import java.util.Locale
import javax.inject.Inject

class LoadPollBlockUseCase @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: CoroutineDispatchers
) {

  suspend operator fun invoke(
      pollId: String,
      language: Locale? = ICBridge.defaultLanguage, fallbackLanguages: List<Locale> = ICBridge.fallbackLanguages
  ): ContentBlock.PollBlock = withContext(dispatchers.io) {
    // A failing token request gives a null token. Errors from getPollBlock are not caught and
    // reach the caller.
    val token = runCatching { ICBridge.handleAuthTokenRequest() }.getOrNull()
    bridgeDataSource.getPollBlock(pollId, token, language, fallbackLanguages)
  }
}
