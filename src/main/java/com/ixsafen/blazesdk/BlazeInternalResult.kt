package com.ixsafen.blazesdk

/** Result of an SDK step before it is handed to the app as a BlazeResult. */
internal sealed class BlazeInternalResult<out T>
