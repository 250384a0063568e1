package com.cysanix.auth.ui

/**
 * How ICAuthUi.getLoginUi presents the login.
 */
enum class LoginOption {
    DIALOG,
    BOTTOM_SHEET
}
