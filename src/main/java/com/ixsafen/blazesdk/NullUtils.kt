package com.ixsafen.blazesdk

internal fun Boolean?.orFalse(): Boolean = this ?: false

internal fun Int?.orZero(): Int = this ?: 0

@Suppress("unused")
internal fun <T> Any?.isNotNull(): Boolean = this != null
