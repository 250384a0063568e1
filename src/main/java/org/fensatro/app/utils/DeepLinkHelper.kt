/*
 * Maps notification deep links to main navigation events. App links pick a screen by key, and an
 * optional value selects one match or article. Web links pick a screen by their first path segment
 * and read a fixed later segment. Unknown keys, unknown segments and null input yield null.
 */
package org.fensatro.app.utils

import com.cysanix.notification.core.models.DeepLink
import java.util.Locale

object DeepLinkHelper {
    const val DEEPLINK_IDENTIFIER = "deeplink-pro14"

    private const val MATCHES_DEEP_LINK_KEY = "matches"
    private const val NEWS_DEEP_LINK_KEY = "news"
    private const val PLAY_DEEP_LINK_KEY = "play"
    private const val POLLS_DEEP_LINK_KEY = "polls"
    private const val VIDEO_DEEP_LINK_KEY = "video"

    fun mapToNavigationEvent(deepLink: DeepLink?): MainNavigationEvent? {
        return when (deepLink) {
            is DeepLink.WebDeepLink -> mapWebDeepLink(deepLink)
            is DeepLink.AppDeepLink -> when (deepLink.key) {
                // A value such as "42" gives Match(42), while no value opens the match list.
                MATCHES_DEEP_LINK_KEY -> deepLink.value?.let {
                    MainNavigationEvent.Match(matchId = it.toLong())
                } ?: MainNavigationEvent.Matches(false)
                NEWS_DEEP_LINK_KEY -> deepLink.value?.let {
                    MainNavigationEvent.Article(articleId = it)
                } ?: MainNavigationEvent.News
                PLAY_DEEP_LINK_KEY -> MainNavigationEvent.Play
                POLLS_DEEP_LINK_KEY -> MainNavigationEvent.Polls
                VIDEO_DEEP_LINK_KEY -> MainNavigationEvent.Videos
                else -> null
            }
            else -> null
        }
    }

    private fun mapWebDeepLink(deepLink: DeepLink.WebDeepLink): MainNavigationEvent? {
        // The match ignores case, so "Latest" and "latest" both lead to news.
        return when (deepLink.data.firstOrNull()?.lowercase(Locale.ROOT)) {
            "latest" -> mapNewsWebDeepLink(deepLink)
            "match-centre" -> mapMatchCentreWebDeepUrl(deepLink)
            else -> null
        }
    }

    private fun mapNewsWebDeepLink(deepLink: DeepLink.WebDeepLink): MainNavigationEvent {
        // For data ["latest", "a", "my-slug"] the slug is "my-slug"; with fewer than three
        // segments it falls back to the news list.
        return runCatching {
            MainNavigationEvent.NewsArticleSlugDeepLinkEvent(deepLink.data[2])
        }.getOrDefault(MainNavigationEvent.News)
    }

    private fun mapMatchCentreWebDeepUrl(deepLink: DeepLink.WebDeepLink): MainNavigationEvent? {
        // Reads the fifth segment; a missing segment or non-numeric text yields null, not a
        // fallback.
        return runCatching {
            deepLink.data[4].toLongOrNull()?.let { MainNavigationEvent.Match(matchId = it) }
        }.getOrNull()
    }
}
