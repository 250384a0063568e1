/*
 * Shorthands: null Boolean becomes false, null Int becomes zero; two null tests.
 */
package com.ixsafen.blazesdk

internal fun Boolean?.orFalse(): Boolean = this ?: false

internal fun Int?.orZero(): Int = this ?: 0

internal fun Any?.isNull(): Boolean = this == null

internal fun <T> T?.isNotNull(): Boolean = this != null
