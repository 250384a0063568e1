/*
 * Provides a ScrollConnection to composables through a composition local. ProvideScrollConnection
 * wraps content so its readers get the supplied connection instead of the default.
 */
@file:JvmName("ScrollConnectionProviderKt")

package com.belralin.icutils.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Reads with no provider above them get a new default ScrollConnection, not a shared one.
 */
val LocalScrollConnection = compositionLocalOf { ScrollConnection() }
@Composable
fun ProvideScrollConnection(
    exitUntilCollapsedNestedScrollConnection: ExitUntilCollapsedNestedScrollConnection,
    content: @Composable () -> Unit
) {
    // Only content and its descendants see this value; the value outside is unchanged.
    CompositionLocalProvider(
        LocalScrollConnection provides ScrollConnection(exitUntilCollapsedNestedScrollConnection),
        content = content
    )
}
