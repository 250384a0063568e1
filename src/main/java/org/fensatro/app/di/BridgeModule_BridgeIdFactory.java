/*
 * Produces the bridge id string by fetching Resources from the provider and passing them to the
 * bridgeId method of the BridgeModule singleton.
 */
package org.fensatro.app.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BridgeModule_BridgeIdFactory implements Factory<String> {
  private final Provider<Resources> resProvider;

  public BridgeModule_BridgeIdFactory(Provider<Resources> resProvider) {
    this.resProvider = resProvider;
  }

  @Override
  public String get() {
    return bridgeId(resProvider.get());
  }

  public static BridgeModule_BridgeIdFactory create(Provider<Resources> resProvider) {
    return new BridgeModule_BridgeIdFactory(resProvider);
  }

  public static String bridgeId(Resources res) {
    // BridgeModule is reached through its INSTANCE field rather than a stored module, so this
    // factory keeps no module state. A null id from bridgeId raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(BridgeModule.INSTANCE.bridgeId(res));
  }
}
