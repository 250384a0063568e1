/*
 * Runs one font download and reports its outcome as a Result.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeThemeFont

internal suspend fun BridgeRepository.downloadFontResult(
    font: BridgeThemeFont
): Result<Unit> {
    return try {
        fontHelper.downloadFont(font.url, font.name)
        Result.success(Unit)
    } catch (throwable: Throwable) {
        // Catching Throwable also turns coroutine cancellation into a failure value.
        Result.failure(throwable)
    }
}
