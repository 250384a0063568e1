package com.ixsafen.blazesdk;

public abstract class StringBuilderUtils2 {
    /**
     * Returns the text of the whole builder, not just what was added; index 3 and 'a' append "3a".
     */
    public static String appendIndexAndChar(StringBuilder $this$appendElement, int index, char item) {
        $this$appendElement.append(index);
        $this$appendElement.append(item);
        return $this$appendElement.toString();
    }
}
