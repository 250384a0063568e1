/*
 * Interface with no members; implementing it adds only a type.
 */
package com.ixsafen.blazesdk;

public interface StyleMarkerInterface {
}
