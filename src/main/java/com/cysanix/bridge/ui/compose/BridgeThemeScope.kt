/*
 * Empty receiver for BridgeTheme content; its DSL marker blocks implicit use of an outer marked
 * receiver.
 */
package com.cysanix.bridge.ui.compose

import androidx.compose.foundation.layout.LayoutScopeMarker

@LayoutScopeMarker
interface BridgeThemeScope
