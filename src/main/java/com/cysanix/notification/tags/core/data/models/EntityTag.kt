package com.cysanix.notification.tags.core.data.models

import com.cysanix.notification.tags.core.domain.models.Tag

/**
 * Plain Tag implementation; its type is derived from the name alone.
 */
internal data class EntityTag(
    override val name: String,
    override val value: Any,
    override val expiry: String?
) : Tag
