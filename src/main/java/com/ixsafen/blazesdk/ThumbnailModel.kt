/*
 * Pairs a media rendition with an optional thumbnail type.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.models.ui.ThumbnailModelType

data class ThumbnailModel(
    val rendition: MediaRendition,
    val type: ThumbnailModelType?
)
