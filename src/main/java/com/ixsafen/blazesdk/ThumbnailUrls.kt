package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.models.ui.ThumbnailModelType

// Falls back to the vertical 2:3 thumbnail when the requested type has no URL.
internal fun List<ThumbnailModel>.findThumbnailUrl(
    type: ThumbnailModelType
): String {
    // The first match wins. Returns an empty string when neither type has a URL.
    return firstOrNull { it.type == type }?.rendition?.url
        ?: firstOrNull { it.type == ThumbnailModelType.VERTICAL_TWO_BY_THREE }?.rendition?.url
        ?: ""
}
