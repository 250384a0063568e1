package com.cysanix.bridge.ui.models

/**
 * Bridge events to assign relevant metrics to
 */
enum class BridgeEvent {
    /**
     * The six playback events pair one-to-one with BridgeVideoSource values through
     * fromVideoSource.
     */
    YOUTUBE_VIDEO_PLAYBACK,
    STREAM_VIDEO_PLAYBACK,
    NEULION_VIDEO_PLAYBACK,
    BRIGHTCOVE_VIDEO_PLAYBACK,
    DICE_VIDEO_PLAYBACK,
    MEDIA_VIDEO_PLAYBACK,
    SHARE_POLL,
    ARTICLE_NAVIGATION,
    POLL_DIALOG_NAVIGATION,
    POLL_LINK_NAVIGATION,
    FORM_DIALOG_NAVIGATION,
    DEEP_LINK;

    companion object {
        /**
         * Returns an event associated with a bridge video source to be tracked by analytics
         *
         * @param videoSource a bridge video source.
         * @returns BridgeEvent.
         */
        fun fromVideoSource(videoSource: BridgeVideoSource): BridgeEvent {
            // This when has no else branch, so adding a BridgeVideoSource value stops compiling
            // until it is mapped to a playback event here.
            return when (videoSource) {
                BridgeVideoSource.YOUTUBE -> YOUTUBE_VIDEO_PLAYBACK
                BridgeVideoSource.STREAM -> STREAM_VIDEO_PLAYBACK
                BridgeVideoSource.NEULION -> NEULION_VIDEO_PLAYBACK
                BridgeVideoSource.BRIGHTCOVE -> BRIGHTCOVE_VIDEO_PLAYBACK
                BridgeVideoSource.DICE -> DICE_VIDEO_PLAYBACK
                BridgeVideoSource.MEDIA -> MEDIA_VIDEO_PLAYBACK
            }
        }
    }
}
