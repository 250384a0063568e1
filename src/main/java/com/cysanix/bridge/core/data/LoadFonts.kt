/*
 * Each font left after the checks gets its own async download, and the results come back in that
 * order, one Result per font.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeThemeFont
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Downloads, in parallel, every distinct font (by URL) whose file is not yet stored locally.
 */
public suspend fun BridgeRepository.loadFonts(
    fonts: List<BridgeThemeFont>
): List<Result<Unit>> = coroutineScope {
    val downloadedFonts = mutableListOf<Deferred<Result<Unit>>>()
    fonts
        .distinctBy { it.url }
        .filter { font -> !fontHelper.getFontFile(font.name).exists() }
        .let { missingFonts ->
            missingFonts.forEach {
                async { downloadFontResult(it) }.let(downloadedFonts::add)
            }
        }
    // Since downloadFontResult returns errors as values, one failed download does not cancel the
    // others.
    downloadedFonts.awaitAll()
}
