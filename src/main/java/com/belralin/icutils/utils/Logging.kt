/*
 * Logs the key's string form when the call enters composition and again each time the key changes.
 */
package com.belralin.icutils.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun <T : Any> LogChanges(key: T, loggingFunction: (String) -> Unit, stringBuilder: (T) -> String = { it.toString() }) {
    LaunchedEffect(key) {
        loggingFunction(stringBuilder(key))
    }
}
