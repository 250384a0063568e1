/*
 * Conditional Modifier helpers: the builder's chain is appended only when the condition holds,
 * otherwise the else chain or an empty Modifier.
 */
package com.belralin.icutils.utils

import androidx.compose.ui.Modifier

inline fun Modifier.ifTrue(
    value: Boolean,
    crossinline elseBuilder: Modifier.() -> Modifier = { Modifier },
    builder: Modifier.() -> Modifier,
) = then(if (value) Modifier.builder() else Modifier.elseBuilder())

inline fun <T> Modifier.ifNotNull(
    value: T?,
    builder: Modifier.(T) -> Modifier,
) = then(if (value != null) Modifier.builder(value) else Modifier)
