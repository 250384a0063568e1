/*
 * Empty final class with no members or behavior.
 */
package com.ixsafen.blazesdk;

public final class UnusedPlaceholderC {
}
