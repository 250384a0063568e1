/*
 * Empty interface with no members; implementing it only tags a type.
 */
package com.ixsafen.blazesdk;

public interface BlazeCallbackMarker {
}
