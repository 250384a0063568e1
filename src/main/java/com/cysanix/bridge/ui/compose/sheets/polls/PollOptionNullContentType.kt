/*
 * A content-type function that ignores its item and returns null for every entry.
 */
package com.cysanix.bridge.ui.compose.sheets.polls

private object PollOptionNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
