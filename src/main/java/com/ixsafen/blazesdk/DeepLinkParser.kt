package com.ixsafen.blazesdk

import java.net.URL

/**
 * Parses a link to determine its type and extract relevant information.
 * @param link The link to parse.
 * @return An [AbstractEmptyBase] object containing the parsed information or an [BlazeInternalError] if the link is invalid.
 */
internal fun parseLink(link: String): AbstractEmptyBase {
    val validProtocols = UniversalLinksConfigHolder.getConfiguration()?.validProtocols?.joinToString("|", postfix = "://")
    // With no configuration, every link is rejected as INVALID_LINK.
    if (validProtocols != null) {
        try {
            val pattern = String.format(
                "(%s)?([(w|W)]{3}+\\.)?+(.)+\\.+[A-Za-z]{2,63}+(\\.)?+(/(.)*)?",
                validProtocols,
            )
            // require throws on a mismatch, and the catch below turns that into INVALID_LINK.
            require(link.matches(pattern.toRegex()))

            val baseUrl = extractBaseUrl(link)
            if (baseUrl != null) {
                val momentPath = UniversalLinksConfigHolder.getConfiguration()?.sharingPath?.momentPath
                val storyPath = UniversalLinksConfigHolder.getConfiguration()?.sharingPath?.storyPath
                // The story path is checked before the moment path, so a link containing both is
                // treated as a story.
                val deepLink = when {
                    link.contains("/$storyPath/") -> {
                        val relativeUrl = link.removePrefix(
                            baseUrl + storyPath + "/",
                        )
                        if (relativeUrl.contains("/")) {
                            relativeUrl.split("/").let {
                                // Only the first two segments are used, and any further segments
                                // are ignored.
                                StoryPageId(storyId = it[0], pageId = it[1])
                            }
                        } else {
                            StoryIdParams(relativeUrl)
                        }
                    }

                    link.contains("/$momentPath/") -> {
                        val relativeUrl = link.removePrefix(
                            baseUrl + momentPath + "/",
                        )
                        MomentIdRequest(relativeUrl)
                    }

                    else -> {
                        return BlazeInternalError(
                            domain = ErrorDomain.UNIVERSAL_LINK,
                            code = ErrorCode.INVALID_LINK,
                            message = "Invalid link",
                        )
                    }
                }
                return BlazeInternalSuccess(deepLink)
            } else {
                // Reached when the link cannot be parsed as a URL.
                return BlazeInternalError(
                    domain = ErrorDomain.UNIVERSAL_LINK,
                    code = ErrorCode.INVALID_DOMAIN,
                    message = "Invalid domain",
                )
            }
        } catch (e: Exception) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
            return BlazeInternalError(
                domain = ErrorDomain.UNIVERSAL_LINK,
                code = ErrorCode.INVALID_LINK,
                originalError = e,
                message = "Invalid link",
            )
        }
    }
    return BlazeInternalError(
        domain = ErrorDomain.UNIVERSAL_LINK,
        code = ErrorCode.INVALID_LINK,
        message = "Invalid link",
    )
}

/**
 * Extracts the base URL from a given URL.
 * @param url The URL to extract the base URL from.
 * @return The base URL or null if the URL is invalid.
 */
internal fun extractBaseUrl(url: String): String? = runCatching {
    val parsedUrl = URL(url)
    "${parsedUrl.protocol}://${parsedUrl.host}/"
}.onFailure {
    BlazeSDK.globalThrowableCatcher.invoke(it, null)
}.getOrNull()
