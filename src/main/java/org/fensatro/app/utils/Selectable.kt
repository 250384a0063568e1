/*
 * Pairs any value with a selection flag that defaults to unselected.
 */
package org.fensatro.app.utils

data class Selectable<out T>(
    val data: T,
    val selected: Boolean = false
)
