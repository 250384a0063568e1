/*
 * Turns null or empty strings into null; whitespace-only strings pass through.
 */
package org.fensatro.app.utils

fun String?.notEmpty(): String? = when {
    isNullOrEmpty() -> null
    else -> this
}
