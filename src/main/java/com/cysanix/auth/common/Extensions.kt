/*
 * String checks: a JWT is valid when present and unexpired with zero leeway; emails match
 * Android's pattern after lowercasing and trimming.
 */
package com.cysanix.auth.common

import android.util.Patterns
import com.auth0.android.jwt.JWT
import java.util.regex.Pattern

fun String?.isJwtValid(): Boolean {
    return !isNullOrEmpty() && !JWT(this!!).isExpired(0)
}

fun String.isValidEmail(): Boolean {
    return length > 0 && Pattern.matches(Patterns.EMAIL_ADDRESS.pattern(), lowercase().trim())
}

fun String.isValidPassword(): Boolean {
    return length > 0
}
