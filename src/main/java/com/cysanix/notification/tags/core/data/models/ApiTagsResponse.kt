/*
 * Generic wrapper whose data field holds a tags response payload.
 */
package com.cysanix.notification.tags.core.data.models

data class ApiTagsResponse<T>(
    val data: T
)
