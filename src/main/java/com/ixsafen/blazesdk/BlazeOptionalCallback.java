/*
 * Marker interface with no methods.
 */
package com.ixsafen.blazesdk;

public interface BlazeOptionalCallback {
}
