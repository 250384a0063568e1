/*
 * Provides a TrackingBroadcaster by asking FanScoreModule.provideTrackingBroadcaster on each
 * request and null-checking the result before it is handed out.
 */
package com.cysanix.fanscore2.di;

import com.cysanix.tracker.core.TrackingBroadcaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FanScoreModule_ProvideTrackingBroadcasterFactory implements Factory<TrackingBroadcaster> {
  private final FanScoreModule module;

  public FanScoreModule_ProvideTrackingBroadcasterFactory(FanScoreModule module) {
    this.module = module;
  }

  @Override
  public TrackingBroadcaster get() {
    // Delegates to the static method so that injection through the Factory and direct static calls
    // share one null check.
    return provideTrackingBroadcaster(module);
  }

  public static FanScoreModule_ProvideTrackingBroadcasterFactory create(FanScoreModule module) {
    return new FanScoreModule_ProvideTrackingBroadcasterFactory(module);
  }

  public static TrackingBroadcaster provideTrackingBroadcaster(FanScoreModule module) {
    // Null is not allowed here, because the module result passes through checkNotNull, which
    // throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideTrackingBroadcaster(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
