/*
 * Room access to the tags table: a Flow that re-emits on changes, deletes of all rows or by name,
 * and inserts that replace on conflict.
 */
package com.cysanix.notification.tags.core.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.cysanix.notification.tags.core.data.models.EntityTag
import kotlinx.coroutines.flow.Flow

@Dao
interface TagsDao {

    @Query("SELECT * FROM tags")
    fun getTags(): Flow<List<EntityTag>>

    /**
     * Runs the wipe and the insert atomically, so a failed insert keeps the old rows.
     */
    @Transaction
    suspend fun deleteAllAndInsertTags(tags: List<EntityTag>) {
        deleteAllTags()
        insertTags(tags)
    }

    @Query("DELETE FROM tags")
    suspend fun deleteAllTags()

    @Query("DELETE FROM tags WHERE tags.name IN (:name)")
    suspend fun deleteTags(name: Array<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTags(tags: List<EntityTag>)
}
