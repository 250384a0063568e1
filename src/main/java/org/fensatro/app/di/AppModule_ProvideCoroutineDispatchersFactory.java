/*
 * Supplies CoroutineDispatchers from AppModule.INSTANCE to the dependency graph. The factory holds
 * no state, so create returns one shared instance, built when the nested holder class is first
 * used.
 */
package org.fensatro.app.di;

import com.belralin.icutils.utils.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCoroutineDispatchersFactory implements Factory<CoroutineDispatchers> {
  @Override
  public CoroutineDispatchers get() {
    return provideCoroutineDispatchers();
  }

  public static AppModule_ProvideCoroutineDispatchersFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatchers provideCoroutineDispatchers() {
    // The module method runs again on each call, and a null result throws rather than being
    // returned.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCoroutineDispatchers());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideCoroutineDispatchersFactory INSTANCE = new AppModule_ProvideCoroutineDispatchersFactory();
  }
}
