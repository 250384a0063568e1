/*
 * An error callback that ignores the BlazeResult.Error it receives.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult

internal val EmptyErrorHandler = { _: BlazeResult.Error -> }
