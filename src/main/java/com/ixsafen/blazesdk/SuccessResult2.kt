package com.ixsafen.blazesdk

/** A request that succeeded, with the body it returned. */
internal data class SuccessResult2(val value: Any?) : AbstractBaseHolder()
