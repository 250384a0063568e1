/*
 * Orders MomentsModel objects by ascending getIndex value through Kotlin's compareValues, which
 * ranks null before non-null; an argument of another type throws ClassCastException.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Comparator used for sorting. Uses the MomentsModel order field
 */
public final class MomentsComparator implements Comparator {
  
  public MomentsComparator() {
    super();
  }
  
  @Override
  public final int compare(Object first, Object second) {
    return ComparisonsKt.compareValues(((MomentsModel) first).getIndex(), ((MomentsModel) second).getIndex());
  }
}
