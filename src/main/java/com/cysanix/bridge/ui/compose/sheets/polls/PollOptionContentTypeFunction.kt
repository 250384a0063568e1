/*
 * Maps an index to a content type by applying contentType to items[index].
 */
package com.cysanix.bridge.ui.compose.sheets.polls

private class PollOptionContentTypeFunction(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
