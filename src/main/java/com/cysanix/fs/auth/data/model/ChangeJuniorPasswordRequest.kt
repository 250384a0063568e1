/*
 * Carries a guardian password together with a new password for the minor.
 */
package com.cysanix.fs.auth.data.model

data class ChangeJuniorPasswordRequest(val guardianPassword: String, val minorNewPassword: String)
