/*
 * Sets the viewModelFactory field of a FanScoreManualMotmFragment. injectMembers obtains a
 * FanScoreManualMotmViewModelFactory from its Provider and passes it to the static
 * injectViewModelFactory, which performs the plain field write.
 */
package com.cysanix.fanscore2.ui.motm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FanScoreManualMotmFragment_MembersInjector implements
    MembersInjector<FanScoreManualMotmFragment> {
  private final Provider<FanScoreManualMotmViewModelFactory> viewModelFactoryProvider;

  public FanScoreManualMotmFragment_MembersInjector(
      Provider<FanScoreManualMotmViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FanScoreManualMotmFragment> create(
      Provider<FanScoreManualMotmViewModelFactory> viewModelFactoryProvider) {
    return new FanScoreManualMotmFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FanScoreManualMotmFragment instance) {
    // get() runs once per injection, so with FanScoreManualMotmViewModelFactory_Factory as the
    // Provider, each injected fragment receives a newly built factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FanScoreManualMotmFragment instance,
      FanScoreManualMotmViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
