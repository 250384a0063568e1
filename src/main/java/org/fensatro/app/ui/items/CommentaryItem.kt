/*
 * A plain value holding one commentary entry's id, time text and description.
 */
package org.fensatro.app.ui.items

data class CommentaryItem(
    val id: String,
    val time: String,
    val description: String
)
