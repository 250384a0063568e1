package com.ixsafen.blazesdk;

public abstract class IntArrays {
    public static final int[] sequence = new int[]{1, 2, 3, 4};

    /**
     * Converts a 1-based value to a 0-based index; 0 is not a valid value.
     */
    public static int decrement(int value) {
        if (value != 0) {
            return value - 1;
        }

        throw null;
    }

    /**
     * Returns the first {@code size} values of {@link #sequence}.
     */
    public static int[] copyOfSequence(int size) {
        // Size must be between 0 and 4. A larger size makes arraycopy throw
        // IndexOutOfBoundsException.
        int[] array = new int[size];
        System.arraycopy(sequence, 0, array, 0, array.length);
        return array;
    }
}
