/*
 * Appends seed and then ch to sb, and returns the builder's full text, including anything already
 * in it. For example, sb "x" with seed "ab" and ch 'c' gives "xabc".
 */
package com.ixsafen.blazesdk;

public abstract class StringBuilderUtils {
    public static String appendChar(StringBuilder sb, String seed, char ch) {
        sb.append(seed);
        sb.append(ch);
        return sb.toString();
    }
}
