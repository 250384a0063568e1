/*
 * Room row recording which story a page belongs to and whether its status is synced.
 */
package com.ixsafen.blazesdk.features.stories.models.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * page_id is the primary key, so the table holds at most one row per page.
 */
@Entity(tableName = "stories_pages_status")
data class StoryPageStatus(
    @PrimaryKey @ColumnInfo(name = "page_id") val pageId: String,
    @ColumnInfo(name = "story_id") var storyId: String,
    @ColumnInfo(name = "is_synced") var isSynced: Boolean,
)
