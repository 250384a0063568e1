/*
 * Injects a FanScoreCreateAccount1ViewModelFactory into the viewModelFactory field of a
 * FanScoreCreateAccount1Fragment, where injectMembers gets the value from the stored Provider and
 * then hands it to the static setter.
 */
package com.cysanix.fanscore2.ui.authentication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FanScoreCreateAccount1Fragment_MembersInjector implements MembersInjector<FanScoreCreateAccount1Fragment> {
  private final Provider<FanScoreCreateAccount1ViewModelFactory> viewModelFactoryProvider;

  public FanScoreCreateAccount1Fragment_MembersInjector(
      Provider<FanScoreCreateAccount1ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FanScoreCreateAccount1Fragment> create(
      Provider<FanScoreCreateAccount1ViewModelFactory> viewModelFactoryProvider) {
    return new FanScoreCreateAccount1Fragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FanScoreCreateAccount1Fragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FanScoreCreateAccount1Fragment instance,
      FanScoreCreateAccount1ViewModelFactory viewModelFactory) {
    // The field is assigned directly with no null check, so whatever the provider returns is
    // stored as is, and the static form takes a ready value without going through the Provider.
    instance.viewModelFactory = viewModelFactory;
  }
}
