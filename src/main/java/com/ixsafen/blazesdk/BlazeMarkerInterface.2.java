package com.ixsafen.blazesdk;

/**
 * Declares no members, so implementing it adds a type and no behavior.
 */
public interface BlazeMarkerInterface {
}
