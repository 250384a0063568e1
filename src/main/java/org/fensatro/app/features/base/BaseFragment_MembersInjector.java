/*
 * Injects a BaseFragment's viewModelFactory and tracker fields from two providers kept since
 * construction. The fields are assigned directly, so they must be reachable from this package.
 * Each injectMembers call fetches fresh values and assigns the view model factory before the
 * tracker. The static helpers let a caller set either field on its own without going through a
 * provider.
 */
package org.fensatro.app.features.base;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.fensatro.app.utils.AppTracker;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppTracker> trackerProvider;

  public BaseFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppTracker> trackerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppTracker> trackerProvider) {
    return new BaseFragment_MembersInjector(viewModelFactoryProvider, trackerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Values come from the providers on each call. Injecting two fragments calls each provider
    // twice, and whether they share objects depends on what the providers return.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectViewModelFactory(BaseFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTracker(BaseFragment instance, AppTracker tracker) {
    instance.tracker = tracker;
  }
}
