/*
 * Combines a string's hash with two ints as (tier + key.hashCode()) * selector, wrapping on int
 * overflow. For example, key "a" with tier 3 and selector 2 gives 200.
 */
package com.ixsafen.blazesdk;

public abstract class HashUtils {
    public static int combineHash(String key, int tier, int selector) {
        return (tier + key.hashCode()) * selector;
    }
}
