/*
 * Widget state that carries an error result and prints as Error(error=...).
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult

internal data class BlazeErrorState(val error: BlazeResult.Error) : WidgetState() {
    override fun toString(): String = "Error(error=$error)"
}
