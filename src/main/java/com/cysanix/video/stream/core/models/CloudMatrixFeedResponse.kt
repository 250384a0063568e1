/*
 * Gson model for a CloudMatrix feed page: items plus paging data.
 */
package com.cysanix.video.stream.core.models

import com.google.gson.annotations.SerializedName

class CloudMatrixFeedResponse(
    @SerializedName("itemData")
    val items: List<CloudMatrixItem>,
    @SerializedName("pagingData")
    val pagination: CloudMatrixPagingData
)
