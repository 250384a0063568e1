/*
 * Assigns a PredictionsViewModelFactory to the viewModelFactory field of a PredictionsFragment.
 * injectMembers resolves the stored Provider and delegates to the static injectViewModelFactory,
 * which writes the field.
 */
package com.cysanix.fanscore2.ui.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PredictionsFragment_MembersInjector implements MembersInjector<PredictionsFragment> {
  private final Provider<PredictionsViewModelFactory> viewModelFactoryProvider;

  public PredictionsFragment_MembersInjector(
      Provider<PredictionsViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PredictionsFragment> create(
      Provider<PredictionsViewModelFactory> viewModelFactoryProvider) {
    return new PredictionsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PredictionsFragment instance) {
    // The fragment's field is left untouched until this runs, so any code reading viewModelFactory
    // must come after injection.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PredictionsFragment instance,
      PredictionsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
