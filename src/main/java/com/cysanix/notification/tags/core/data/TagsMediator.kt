/*
 * Sits between callers and a TagsDataSource: writes pass straight through, and read views are
 * derived from the source's one tag flow. Filtered flows split that stream by tag type, while
 * deletions by id first turn ids into tag names through the given SportTagType.
 */
package com.cysanix.notification.tags.core.data

import com.cysanix.notification.tags.core.common.FixtureInfo
import com.cysanix.notification.tags.core.common.checkIfFixturesAreEnabled
import com.cysanix.notification.tags.core.data.models.DeviceTag
import com.cysanix.notification.tags.core.domain.TagsDataSource
import com.cysanix.notification.tags.core.domain.models.SportTagType
import com.cysanix.notification.tags.core.domain.models.Tag
import com.cysanix.notification.tags.core.domain.models.TagType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class TagsMediator(private val tagsDataSource: TagsDataSource) {

    val tags: Flow<List<Tag>> = tagsDataSource.tags

    /**
     * Built on first access; the filter then runs on each emitted list.
     */
    val fixtureTags: Flow<List<Tag>> by lazy {
        tags.map { tags -> tags.filter { it.type is TagType.Fixture } }
    }

    val teamTags: Flow<List<Tag>> by lazy {
        tags.map { tags -> tags.filter { it.type is TagType.Team } }
    }

    val defaultAlertTags: Flow<List<Tag>> by lazy {
        tags.map { tags -> tags.filter { it.type is TagType.DefaultAlert } }
    }

    suspend fun upsertTags(tags: List<DeviceTag>) {
        tagsDataSource.upsertTags(tags)
    }

    suspend fun deleteFixtureTags(fixtureIds: List<String>, type: SportTagType) {
        val tags = fixtureIds.map { type.buildFixtureTagName(it) }
        tagsDataSource.deleteTags(tags)
    }

    suspend fun deleteTeamTags(teamIds: List<String>, type: SportTagType) {
        val tags = teamIds.map { type.buildTeamTagName(it) }
        tagsDataSource.deleteTags(tags)
    }

    suspend fun deleteAllTeamTags() {
        // Reads only the current snapshot: firstOrNull stops collecting after one list, and a flow
        // that ends without emitting gives an empty list, which skips the delete call.
        val tags = teamTags.firstOrNull()?.map { it.name } ?: emptyList()
        if (tags.isNotEmpty()) tagsDataSource.deleteTags(tags)
    }

    suspend fun deleteTags(tagNames: List<String>) {
        tagsDataSource.deleteTags(tagNames)
    }

    /**
     * Recomputed on every emission of the tag list, so the map follows later upserts and deletes.
     */
    fun enabledFixtureTags(fixtures: List<FixtureInfo>): Flow<Map<String, Boolean>> = tags.map { tags ->
        tags.checkIfFixturesAreEnabled(fixtures)
    }
}
