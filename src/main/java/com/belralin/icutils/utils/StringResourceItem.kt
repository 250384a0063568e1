/*
 * Wraps a string resource id and its format arguments so that the text is resolved later against a
 * Context.
 */
package com.belralin.icutils.utils

import android.content.Context

/**
 * A localised string resource with its format arguments, compared by value.
 */
open class StringResourceItem(val resId: Int, vararg val formatArgs: Any) {
    /**
     * With no arguments the raw string is returned unformatted, so a literal % in the resource is
     * never treated as a format specifier.
     */
    fun getValue(context: Context) = if (formatArgs.isNotEmpty()) {
        context.getString(resId, *formatArgs)
    } else {
        context.getString(resId)
    }

    /**
     * contentEquals compares the arguments element by element, because arrays otherwise compare by
     * identity.
     */
    override fun equals(other: Any?) = other is StringResourceItem && other.resId == resId &&
            other.formatArgs.contentEquals(formatArgs)

    /**
     * Built from the same fields and content hash as equals, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = resId
        result = 31 * result + formatArgs.contentHashCode()
        return result
    }
}
