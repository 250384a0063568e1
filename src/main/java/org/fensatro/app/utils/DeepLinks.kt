/*
 * Holds the deep link destination names as shared string constants.
 */
package org.fensatro.app.utils

const val VIDEO_DEEPLINK = "video"
const val FIXTURES_DEEPLINK = "fixtures"
const val NEWS_DEEPLINK = "news"
const val PREDICTOR_DEEPLINK = "predictor"
const val POLLS_DEEPLINK = "polls"
