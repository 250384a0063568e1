/*
 * Stores a tag as a Room row in table "tags", keyed by name, so each name has one row.
 */
package com.cysanix.notification.tags.core.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cysanix.notification.tags.core.domain.models.Tag

@Entity(tableName = "tags")
data class EntityTag(
    @PrimaryKey override val name: String,
    override val value: Any?,
    override val expiry: String?
) : Tag
