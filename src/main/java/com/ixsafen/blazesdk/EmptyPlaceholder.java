/*
 * An empty final class; it carries no state or behavior.
 */
package com.ixsafen.blazesdk;

public final class EmptyPlaceholder {
}
