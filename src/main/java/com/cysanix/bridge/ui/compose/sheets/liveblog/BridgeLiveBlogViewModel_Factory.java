/*
 * Builds BridgeLiveBlogViewModel instances for Dagger from a dispatchers provider, asking it for a
 * value on each get call so every call yields a new view model.
 */
package com.cysanix.bridge.ui.compose.sheets.liveblog;

import com.belralin.icutils.utils.CoroutineDispatchers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BridgeLiveBlogViewModel_Factory implements Factory<BridgeLiveBlogViewModel> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public BridgeLiveBlogViewModel_Factory(Provider<CoroutineDispatchers> dispatchersProvider) {
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public BridgeLiveBlogViewModel get() {
    return newInstance(dispatchersProvider.get());
  }

  public static BridgeLiveBlogViewModel_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider) {
    // create returns a new factory each time, while newInstance below constructs the view model
    // directly from a given dispatchers value.
    return new BridgeLiveBlogViewModel_Factory(dispatchersProvider);
  }

  public static BridgeLiveBlogViewModel newInstance(CoroutineDispatchers dispatchers) {
    return new BridgeLiveBlogViewModel(dispatchers);
  }
}
