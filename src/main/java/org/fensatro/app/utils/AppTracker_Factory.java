/*
 * Supplies AppTracker instances through Dagger: get draws a TrackingBroadcaster from the stored
 * provider and hands it to newInstance, which calls the AppTracker constructor, while create wraps
 * a provider in a new factory.
 */
package org.fensatro.app.utils;

import com.cysanix.tracker.core.TrackingBroadcaster;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppTracker_Factory implements Factory<AppTracker> {
  private final Provider<TrackingBroadcaster> trackingBroadcasterProvider;

  public AppTracker_Factory(Provider<TrackingBroadcaster> trackingBroadcasterProvider) {
    this.trackingBroadcasterProvider = trackingBroadcasterProvider;
  }

  @Override
  public AppTracker get() {
    // Each call asks the provider again and always builds a fresh AppTracker, so whether trackers
    // share one broadcaster depends on what the provider returns.
    return newInstance(trackingBroadcasterProvider.get());
  }

  public static AppTracker_Factory create(
      Provider<TrackingBroadcaster> trackingBroadcasterProvider) {
    return new AppTracker_Factory(trackingBroadcasterProvider);
  }

  public static AppTracker newInstance(TrackingBroadcaster trackingBroadcaster) {
    return new AppTracker(trackingBroadcaster);
  }
}
