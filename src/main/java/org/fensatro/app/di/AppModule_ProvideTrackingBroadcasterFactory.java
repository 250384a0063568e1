/*
 * Supplies the TrackingBroadcaster from AppModule. get() forwards to the static
 * provideTrackingBroadcaster, which calls the module's method and rejects a null result.
 */
package org.fensatro.app.di;

import com.cysanix.tracker.core.TrackingBroadcaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideTrackingBroadcasterFactory implements Factory<TrackingBroadcaster> {
  private final AppModule module;

  public AppModule_ProvideTrackingBroadcasterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TrackingBroadcaster get() {
    // The module method runs on every request, so whether one broadcaster is shared depends on
    // that method or on the component's scoping, not on this factory.
    return provideTrackingBroadcaster(module);
  }

  public static AppModule_ProvideTrackingBroadcasterFactory create(AppModule module) {
    return new AppModule_ProvideTrackingBroadcasterFactory(module);
  }

  public static TrackingBroadcaster provideTrackingBroadcaster(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingBroadcaster());
  }
}
