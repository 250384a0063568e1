package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.widgets.labels.BlazeRecommendationsType;

/**
 * Only FOR_YOU gets case 1; every other constant stays 0, the default branch.
 */
public abstract class RecommendationsTypeSwitchMap {
  // Maps enum ordinals to switch case indices.
  public static final int[] $SwitchMap$com$blaze$blazesdk$features$widgets$labels$BlazeRecommendationsType;
  static {
    int[] mapping = new int[BlazeRecommendationsType.values().length];
    try {
      // If FOR_YOU is absent from the linked enum, its entry stays 0.
      mapping[BlazeRecommendationsType.FOR_YOU.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    $SwitchMap$com$blaze$blazesdk$features$widgets$labels$BlazeRecommendationsType = mapping;
  }
  
  public RecommendationsTypeSwitchMap() {
    super();
  }
}
