/*
 * Media block of a feed item; entryId and thumbnailUrl have no defaults.
 */
package com.cysanix.video.stream.core.models

class CloudMatrixItemMediadata(
    val mediaType: String? = null,
    val entryId: String,
    val entryStatus: String? = null,
    val thumbnailUrl: String
)
