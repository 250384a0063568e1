/*
 * Appends the index and then the character to the given builder and returns the builder's full
 * contents.
 */
package com.ixsafen.blazesdk;

public abstract class StringBuilderUtils2 {
    public static String appendIndexAndChar(StringBuilder builder, int index, char item) {
        builder.append(index);
        builder.append(item);
        // The builder is changed in place, so "a" with 3 and 'x' yields "a3x".
        return builder.toString();
    }
}
