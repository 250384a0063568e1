/*
 * Tag as returned by the API, implementing the domain Tag interface, with an optional expiry.
 */
package com.cysanix.notification.tags.core.data.models

import com.cysanix.notification.tags.core.domain.models.Tag

data class ApiTag(
    override val name: String,
    override val value: Any,
    override val expiry: String?,
): Tag
