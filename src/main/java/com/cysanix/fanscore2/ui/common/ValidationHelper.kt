package com.cysanix.fanscore2.ui.common

/**
 * Patterns the sign-in and account forms check their fields against. Callers lower-case the text
 * before matching.
 */
object ValidationHelper {
    const val EMAIL_REGEX = "^[a-z0-9._%+'-]+@[a-z0-9.-]+\\.[a-z]{2,}$"
}
