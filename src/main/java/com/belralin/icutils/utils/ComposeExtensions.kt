/*
 * Shares an optional SnackbarHostState with nested composables; reads with no provider above them
 * yield null.
 */
package com.belralin.icutils.utils

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.compositionLocalOf

val LocalSnackbarHostState = compositionLocalOf<SnackbarHostState?> { null }
