/*
 * Composables that run startTracking on entering composition or when key changes, and endTracking
 * on leaving or before restarting.
 */
package com.cysanix.tracker2.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

@Composable
fun ScreenLifecycleTracker(
    key: Any? = Unit,
    startTracking: () -> Unit,
    endTracking: () -> Unit
) {
    DisposableEffect(key) {
        startTracking()
        onDispose {
            endTracking()
        }
    }
}

@Composable
fun ScreenLifecycleTracker(
    screenName: String,
    key: Any? = screenName,
    startTracking: (String) -> Unit,
    endTracking: () -> Unit
) {
    DisposableEffect(key) {
        startTracking(screenName)
        onDispose {
            endTracking()
        }
    }
}
