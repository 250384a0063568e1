/*
 * Widget IDs and labels for four placements: home top, popular videos, highlights and top videos.
 * Each ID is its label with "-id" added.
 */
package org.fensatro.app.data

const val BLAZE_WIDGET_ID_HOME = "home-top-id"
const val BLAZE_WIDGET_ID_VIDEO_POPULAR = "video-popular-id"
const val BLAZE_WIDGET_ID_VIDEO_HIGHLIGHT = "video-highlights-id"
const val BLAZE_WIDGET_ID_VIDEO_TOP = "video-top-id"

const val BLAZE_WIDGET_LABEL_HOME = "home-top"
const val BLAZE_WIDGET_LABEL_VIDEO_POPULAR = "video-popular"
const val BLAZE_WIDGET_LABEL_VIDEO_HIGHLIGHT = "video-highlights"
const val BLAZE_WIDGET_LABEL_VIDEO_TOP = "video-top"
