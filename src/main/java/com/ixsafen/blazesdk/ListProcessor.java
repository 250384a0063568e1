package com.ixsafen.blazesdk;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Processes a list and returns the resulting list.
 *
 * @param <T> The type of objects in the list to be processed.
 */
public abstract class ListProcessor<T> {

    /**
     * Takes a list of objects of type [T] and returns a processed list of the same type.
     *
     * @param list The list of objects of type [T] to be processed.
     * @return The processed list of objects of type [T].
     */
    @NonNull
    public abstract ArrayList<T> process(@NonNull ArrayList<T> list);
}
