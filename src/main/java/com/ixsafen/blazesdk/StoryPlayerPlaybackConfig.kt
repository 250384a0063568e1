package com.ixsafen.blazesdk

/**
 * How the stories player reached its current page, kept across recreation: the first page that
 * played on its own, or a page the user navigated to.
 */
internal enum class StoryPlayerPlaybackConfig {
    FIRST_AUTO_NAVIGATION,
    MANUAL_NAVIGATION,
}

internal typealias StoryPlaybackConfig = StoryPlayerPlaybackConfig
