/*
 * Adds two PaddingValues side by side into new padding. The Composable operator reads the layout
 * direction from the composition and passes it to the plain overload, which can be called outside
 * composition with an explicit direction.
 */
@file:JvmName("PaddingValuesKt")

package com.belralin.icutils.utils

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * Lets composable code write a + b, resolving start and end against the current
 * LocalLayoutDirection.
 */
@Composable
infix operator fun PaddingValues.plus(other: PaddingValues): PaddingValues =
    plus(other, LocalLayoutDirection.current)

/**
 * Start and end are resolved to concrete sides before adding; for example, start 4.dp plus start
 * 8.dp gives start 12.dp, and top, end and bottom are added the same way.
 */
fun PaddingValues.plus(other: PaddingValues, layoutDirection: LayoutDirection): PaddingValues =
    PaddingValues(
        start =
            this.calculateStartPadding(layoutDirection) +
                    other.calculateStartPadding(layoutDirection),
        top = this.calculateTopPadding() +
                other.calculateTopPadding(),
        end =
            this.calculateEndPadding(layoutDirection) +
                    other.calculateEndPadding(layoutDirection),
        bottom = this.calculateBottomPadding() +
                other.calculateBottomPadding(),
    )
