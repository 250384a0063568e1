/*
 * Publication block of a feed item; only released is required, and timestamps stay strings.
 */
package com.cysanix.video.stream.core.models

class CloudMatrixItemPublicationData(
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val released: Boolean,
    val releasedFrom: String? = null,
    val releasedTo: String? = null
)
