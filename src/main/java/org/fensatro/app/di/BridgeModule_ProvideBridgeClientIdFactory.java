/*
 * Produces the bridge client ID string from a Context. get() pulls the Context from the provider
 * on each call and passes it to BridgeModule.INSTANCE.provideBridgeClientId.
 */
package org.fensatro.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BridgeModule_ProvideBridgeClientIdFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public BridgeModule_ProvideBridgeClientIdFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideBridgeClientId(contextProvider.get());
  }

  public static BridgeModule_ProvideBridgeClientIdFactory create(
      Provider<Context> contextProvider) {
    return new BridgeModule_ProvideBridgeClientIdFactory(contextProvider);
  }

  /**
   * A null string from the module becomes a NullPointerException, so consumers never receive null.
   */
  public static String provideBridgeClientId(Context context) {
    return Preconditions.checkNotNullFromProvides(BridgeModule.INSTANCE.provideBridgeClientId(context));
  }
}
