/*
 * One CloudMatrix feed entry, grouping its media, metadata and publication blocks.
 */
package com.cysanix.video.stream.core.models

class CloudMatrixItem(
    val id: String,
    val mediaData: CloudMatrixItemMediadata,
    val metaData: CloudMatrixItemMetadata,
    val publicationData: CloudMatrixItemPublicationData
)
