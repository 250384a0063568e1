/*
 * Names the screens and actions that Navigator.sendNavigationEvent broadcasts to subscribers.
 */
package com.cysanix.fs.navigator

enum class NavigationEvent {
    SIGN_IN,
    SIGN_UP,
    HOME,
    LOGOUT,
    EDIT_EMAIL,
    EDIT_PASSWORD,
    SETTINGS,
    PRIZES
}
