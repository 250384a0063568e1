/*
 * Formats a position number as an English ordinal.
 */
package com.cysanix.fs.leagues.ui.common

fun Int.toStringWithPositionSuffix(): String {
    val valueString = this.toString()
    return when {
        // The check works on the digits as text, so 11, 12, 13 and 111 get th, 21 gets st, and -1
        // becomes -1st.
        valueString.last() == '1' && !valueString.endsWith("11") -> "${valueString}st"
        valueString.last() == '2' && !valueString.endsWith("12") -> "${valueString}nd"
        valueString.last() == '3' && !valueString.endsWith("13") -> "${valueString}rd"
        else -> "${valueString}th"
    }
}
