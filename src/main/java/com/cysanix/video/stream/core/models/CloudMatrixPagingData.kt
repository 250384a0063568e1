/*
 * Paging counters for a CloudMatrix feed page.
 */
package com.cysanix.video.stream.core.models

class CloudMatrixPagingData(
    val totalCount: Int,
    val itemCound: Int,
    val pageCount: Int,
    val pageSize: Int,
    val pageIndex: Int
)
