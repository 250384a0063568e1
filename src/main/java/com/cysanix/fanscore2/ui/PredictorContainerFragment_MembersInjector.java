/*
 * Fills the viewModelFactory field of a PredictorContainerFragment after the fragment exists,
 * pulling a value from the held Provider at each injectMembers call. The field is written
 * directly, so it must stay non-private and reachable from this package.
 */
package com.cysanix.fanscore2.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PredictorContainerFragment_MembersInjector implements MembersInjector<PredictorContainerFragment> {
  private final Provider<PredictorContainerViewModelFactory> viewModelFactoryProvider;

  public PredictorContainerFragment_MembersInjector(
      Provider<PredictorContainerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PredictorContainerFragment> create(
      Provider<PredictorContainerViewModelFactory> viewModelFactoryProvider) {
    return new PredictorContainerFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PredictorContainerFragment instance) {
    // The provider is read at injection time, not at construction, and the fragment's
    // viewModelFactory field keeps its default until this runs, so injection has to happen before
    // the fragment uses it.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PredictorContainerFragment instance,
      PredictorContainerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
