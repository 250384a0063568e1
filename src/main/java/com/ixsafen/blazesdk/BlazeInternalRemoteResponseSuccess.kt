/*
 * Wraps a successful remote result, which may hold any value, including null.
 */
package com.ixsafen.blazesdk

internal data class BlazeInternalRemoteResponseSuccess(
    override val value: Any?,
) : BlazeInternalRemoteResponse()
