/*
 * Assembles a ContactPreferencesViewModelFactory from a ProfileRepository, an io and a ui
 * Scheduler, and a TrackingBroadcaster. The four Providers are fixed at construction, and get
 * reads each once, in parameter order, returning a fresh factory every time. newInstance takes
 * ready values for callers that already have them.
 */
package com.cysanix.fanscore2.ui.authentication.contactpreferences;

import com.cysanix.fs.profile.data.ProfileRepository;
import com.cysanix.tracker.core.TrackingBroadcaster;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ContactPreferencesViewModelFactory_Factory implements Factory<ContactPreferencesViewModelFactory> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * ioSchedulerProvider and uiSchedulerProvider share the type Provider<Scheduler>, so only
   * argument position keeps them apart, and a swapped pair at the call site still compiles.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<TrackingBroadcaster> trackerProvider;

  public ContactPreferencesViewModelFactory_Factory(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<TrackingBroadcaster> trackerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ContactPreferencesViewModelFactory get() {
    // Nothing is cached between calls, so if a provider is scoped, repeated gets share that
    // instance, and otherwise each new factory gets its own dependencies.
    return new ContactPreferencesViewModelFactory(profileRepositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get(), trackerProvider.get());
  }

  public static ContactPreferencesViewModelFactory_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<TrackingBroadcaster> trackerProvider) {
    return new ContactPreferencesViewModelFactory_Factory(profileRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider, trackerProvider);
  }

  public static ContactPreferencesViewModelFactory newInstance(
      ProfileRepository profileRepository, Scheduler ioScheduler, Scheduler uiScheduler,
      TrackingBroadcaster tracker) {
    return new ContactPreferencesViewModelFactory(profileRepository, ioScheduler, uiScheduler, tracker);
  }
}
