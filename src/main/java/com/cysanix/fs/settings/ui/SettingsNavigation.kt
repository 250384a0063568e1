/*
 * Navigation callbacks that let the settings child screens switch between the home, edit-email and
 * edit-password screens.
 */
package com.cysanix.fs.settings.ui

interface SettingsNavigation {
    fun showSettingsHomeScreen()
    fun showEditEmailScreen()
    fun showEditPasswordScreen()
}
