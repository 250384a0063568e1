/*
 * Holds a named standings table whose ranking rows keep list order.
 */
package org.fensatro.app.ui.items

data class TableItem(
    val name: String,
    val rankings: List<RankingItem>
)
