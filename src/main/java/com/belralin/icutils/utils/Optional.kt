/*
 * Single-value holder, marked deprecated.
 */
package com.belralin.icutils.utils

@Deprecated("Unneeded with Coroutines")
class Optional<T>(val value: T)
