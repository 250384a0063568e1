package com.belralin.icutils.utils.room

/**
 * The purpose of these methods is to help build queries for Room.
 */

fun <T> buildListQuery(columnName: String, values: List<T>?): String? {
    // A null list gives no condition, so the caller can skip this filter.
    if(values != null){
        "${columnName} IN (${toQueryFormat(values)})"?.let { return it }
    }

    return null
}

private fun <T> toQueryFormat(list: List<T>): String {
    // Every value is quoted as text, so [1, it's] becomes '1','it''s'.
    return list.joinToString("','", "'", "'") { escapeQueryValue(it) } // Wrap the list items in single quotes
}

// Doubles single quotes so a value cannot end its quoted literal early
private fun escapeQueryValue(value: Any?): String {
    // A null element becomes the text null.
    return value.toString().replace("'", "''")
}

fun <T> buildValueQuery(columnName: String, value: T?): String? {
    if(value != null){
        "${columnName} = '${escapeQueryValue(value)}'"?.let { return it }
    }

    return null
}

fun buildRangeQuery(columnName: String, minValue: String?, maxValue: String?): String? {
    if(minValue != null && maxValue != null){
        // Both bounds are inclusive and compare as quoted text.
        return "${columnName} >= '${escapeQueryValue(minValue)}' AND ${columnName} <= '${escapeQueryValue(maxValue)}'"
    }
    else if(minValue != null && maxValue == null){
        return "${columnName} >= '${escapeQueryValue(minValue)}'"
    }
    else if(minValue == null && maxValue != null){
        return "${columnName} <= '${escapeQueryValue(maxValue)}'"
    }

    return null
}
