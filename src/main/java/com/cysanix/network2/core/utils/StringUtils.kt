package com.cysanix.network2.core.utils

/**
 * Adds the "Bearer " prefix to the raw token in case it's missing
 */
fun getTokenString(token: String): String {
    // The check matches "Bearer " anywhere and is case-sensitive: "abc" becomes "Bearer abc",
    // "Bearer abc" stays as is.
    return (if (!token.contains("Bearer ")) { "Bearer " } else { "" }) +
            token
}

@JvmName("tokenString")
fun String.getTokenString(): String = getTokenString(this)
