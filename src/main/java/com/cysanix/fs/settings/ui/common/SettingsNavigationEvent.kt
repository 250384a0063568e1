/*
 * Names the three settings destinations a navigation event can point to.
 */
package com.cysanix.fs.settings.ui.common

enum class SettingsNavigationEvent { LANGUAGE, DELETE_ACCOUNT, SOFTWARE_LICENSES }
