/*
 * Extension that wraps any receiver, null included, in Optional.
 */
@file:JvmName("OptionalKt")

package com.belralin.icutils.utils

@Deprecated("Unneeded with Coroutines")
fun <T> T.asOptional() = Optional(this)
