/*
 * Helpers that turn blank strings into null and booleans into 1 or 0.
 */
package com.belralin.icutils.utils

fun String?.emptyAsNull(): String? = if (this != null && isNotBlank()) this else null
val Boolean.int: Int get() = if (this) 1 else 0
