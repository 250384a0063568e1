/*
 * Supplies Navigator objects to Dagger: get() asks the stored provider for a CoroutineDispatchers
 * and hands it to newInstance, which runs the Navigator constructor.
 */
package org.fensatro.app.utils;

import com.belralin.icutils.utils.CoroutineDispatchers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Navigator_Factory implements Factory<Navigator> {
  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public Navigator_Factory(Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public Navigator get() {
    // The provider is read on every get() call, so whether instances share one dispatcher set is
    // decided by that provider.
    return newInstance(coroutineDispatchersProvider.get());
  }

  public static Navigator_Factory create(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new Navigator_Factory(coroutineDispatchersProvider);
  }

  public static Navigator newInstance(CoroutineDispatchers coroutineDispatchers) {
    return new Navigator(coroutineDispatchers);
  }
}
