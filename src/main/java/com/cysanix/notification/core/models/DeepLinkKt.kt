/*
 * Declares string key constants for deep link values, current and legacy.
 */
package com.cysanix.notification.core.models

const val DEEP_LINK_KEY = "deepLink"

const val LEGACY_DEEP_LINK_KEY = "screenKey"
