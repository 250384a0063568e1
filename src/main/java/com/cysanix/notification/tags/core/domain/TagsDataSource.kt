/*
 * Declares tag access: a Flow emitting the tag list, a suspending upsert of DeviceTag values, and
 * deletion by name.
 */
package com.cysanix.notification.tags.core.domain

import com.cysanix.notification.tags.core.data.models.DeviceTag
import com.cysanix.notification.tags.core.domain.models.Tag
import kotlinx.coroutines.flow.Flow

interface TagsDataSource {
    fun getTags(): Flow<List<Tag>>
    suspend fun upsertTags(tags: List<DeviceTag>)
    suspend fun deleteTags(tagNames: List<String>)
}
