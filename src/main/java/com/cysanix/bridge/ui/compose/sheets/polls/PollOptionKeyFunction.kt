/*
 * Produces a lazy-list item key for an index by applying key to items[index].
 */
package com.cysanix.bridge.ui.compose.sheets.polls

private class PollOptionKeyFunction(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
