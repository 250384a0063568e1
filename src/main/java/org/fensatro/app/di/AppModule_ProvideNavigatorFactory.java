/*
 * Supplies the Navigator bound in AppModule by forwarding each get() to the module instance
 * captured at construction.
 */
package org.fensatro.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.fensatro.app.utils.Navigator;

public final class AppModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final AppModule module;

  public AppModule_ProvideNavigatorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    return provideNavigator(module);
  }

  public static AppModule_ProvideNavigatorFactory create(AppModule module) {
    return new AppModule_ProvideNavigatorFactory(module);
  }

  public static Navigator provideNavigator(AppModule instance) {
    // Throws a NullPointerException if the module method returns null, so callers never receive a
    // null Navigator.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator());
  }
}
