package com.belralin.icutils.utils

import android.util.Patterns
import java.util.regex.Pattern

/**
 * Check if this [String] is valid email address by regex
 *
 * @return true if [String] contains one of the valid patterns
 */
fun String.isValidEmail(): Boolean =
    this.isNotEmpty() && Pattern.matches(
        Patterns.EMAIL_ADDRESS.pattern(),
        this.lowercase().trim()
    )

/**
 * Check if each [String] in [input] array is not empty
 *
 * @return true if each [String] in [input] array is not empty
 */
fun checkNotEmpty(vararg input: String): Boolean {
    var result = true
    // Every entry is checked, with no early exit. No arguments gives true.
    input.forEach {
        result = result and it.isNotEmpty()
    }
    return result
}
