/*
 * Sets the view-model factory field on a FanScoreConfirmEmailActivity. injectMembers pulls one
 * factory from the stored Provider and hands it to the static injectViewModelFactory, which writes
 * the field directly. The field must therefore be non-private and visible within this package.
 */
package com.cysanix.fanscore2.ui.confirmemail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FanScoreConfirmEmailActivity_MembersInjector implements MembersInjector<FanScoreConfirmEmailActivity> {
  private final Provider<FanScoreConfirmEmailViewModelFactory> viewModelFactoryProvider;

  public FanScoreConfirmEmailActivity_MembersInjector(
      Provider<FanScoreConfirmEmailViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FanScoreConfirmEmailActivity> create(
      Provider<FanScoreConfirmEmailViewModelFactory> viewModelFactoryProvider) {
    return new FanScoreConfirmEmailActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FanScoreConfirmEmailActivity instance) {
    // Calls get() once per injection, so whether activities share a factory depends on how the
    // Provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FanScoreConfirmEmailActivity instance,
      FanScoreConfirmEmailViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
