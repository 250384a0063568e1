package com.ixsafen.blazesdk;

/**
 * Marker Interface
 * Declares no members, so implementing it adds a type and no behavior.
 */
public interface BlazeMarkerInterface {
}
