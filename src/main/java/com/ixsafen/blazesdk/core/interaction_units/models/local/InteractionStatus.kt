/*
 * Room table of the answers the user gave to interactions; interaction_id is the primary key, so
 * each interaction has at most one row.
 */
package com.ixsafen.blazesdk.core.interaction_units.models.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "interactions_status")
data class InteractionStatus(
    @PrimaryKey @ColumnInfo(name = "interaction_id") val interactionId: String,
    @ColumnInfo(name = "interacted_value") val interactedValue: String?,
)
