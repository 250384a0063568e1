package com.ixsafen.blazesdk

internal fun Boolean?.orFalse(): Boolean = this ?: false

internal fun Int?.orZero(): Int = this ?: 0

internal fun Any?.isNull(): Boolean = this == null

@Suppress("unused")
internal fun <T> Any?.isNotNull(): Boolean = this != null
