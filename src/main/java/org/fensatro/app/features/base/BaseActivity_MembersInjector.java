/*
 * Fills the viewModelFactory and tracker fields of an already constructed BaseActivity from two
 * stored providers. The constructor or create() only keeps the providers. On every injectMembers
 * call, each provider is asked for a value and the fields are set, the factory first and the
 * tracker second. The static inject methods set a single field from a value the caller already
 * holds.
 */
package org.fensatro.app.features.base;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.fensatro.app.utils.AppTracker;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppTracker> trackerProvider;

  public BaseActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppTracker> trackerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppTracker> trackerProvider) {
    return new BaseActivity_MembersInjector(viewModelFactoryProvider, trackerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Provider.get() runs at the moment of injection, not when the injector is built. A provider
    // that makes new objects therefore gives each injected activity its own instance.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectViewModelFactory(BaseActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTracker(BaseActivity instance, AppTracker tracker) {
    instance.tracker = tracker;
  }
}
