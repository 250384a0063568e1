package com.ixsafen.blazesdk

/** Story share links, from the universal-link settings of the app configuration. */
internal object ShareLinkConfig {
    private val links: UniversalLinksConfiguration?
        get() = BlazeSDK.appConfig?.universalLinksConfiguration

    /** Sharing needs a share domain and a story path. */
    val isConfigured: Boolean
        get() = links?.let { it.shareDomain.isNotBlank() && it.sharingPath != null } == true

    /** The story share copy. */
    val template: String?
        get() = links?.sharingCopy?.story

    /** The link to [page] of [story]. */
    fun getDefaultLink(story: BlazePlaylist, page: BlazePlayableItem): String {
        val links = links ?: return ""
        val protocol = links.shareProtocol.ifBlank { "https" }
        return "$protocol://${links.shareDomain}/${links.sharingPath?.story.orEmpty()}/${story.id}?page=${page.id}"
    }
}

internal object ShareLinkBuilder {
    /** The share copy followed by the link; the link alone without copy. */
    fun buildShareLink(template: String?, playable: BlazePlayableItem, defaultLink: String): String =
        if (template.isNullOrBlank() || defaultLink.isBlank()) defaultLink else "$template $defaultLink"
}
