/*
 * Success case of BlazeInternalResult, carrying the produced value.
 */
package com.ixsafen.blazesdk

internal data class BlazeInternalSuccess<out T>(
    val value: T,
) : BlazeInternalResult<T>()
