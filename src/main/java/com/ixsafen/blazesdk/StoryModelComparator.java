/*
 * Orders StoryModel objects by sortKey through Kotlin's compareValues, which puts null keys first;
 * any argument that is not a StoryModel throws ClassCastException.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StoryModelComparator implements Comparator {
    public StoryModelComparator() {
    }

    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((StoryModel)a).sortKey, ((StoryModel)b).sortKey);
    }
}
