package com.ixsafen.blazesdk;

/**
 * Marker Interface
 */
public interface BlazeMarkerInterface {
}
