/*
 * Request body naming the tags to delete, identified by name only.
 */
package com.cysanix.notification.tags.core.data.models

data class ApiDeleteTagsRequest(
    val tagNames: List<String>,
)
