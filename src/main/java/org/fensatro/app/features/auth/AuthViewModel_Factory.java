/*
 * Builds AuthViewModel instances from five providers stored at construction. create() and the
 * constructor only keep the providers. Each get() call pulls one value from every provider and
 * passes them to newInstance(), which calls the AuthViewModel constructor, so every call yields a
 * new view model.
 */
package org.fensatro.app.features.auth;

import com.cysanix.fs.profile.data.ProfileRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import org.fensatro.app.utils.Navigator;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Both scheduler providers share the type Scheduler, so only argument position separates io from
   * ui. Swapping them in any call swaps the threads the view model receives.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<String> fsClientIdProvider;

  public AuthViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<String> fsClientIdProvider) {
    this.navigatorProvider = navigatorProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.fsClientIdProvider = fsClientIdProvider;
  }

  @Override
  public AuthViewModel get() {
    // Whether repeated calls share a Navigator or repository depends on each provider's scoping,
    // not on this factory.
    return newInstance(navigatorProvider.get(), profileRepositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get(), fsClientIdProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<String> fsClientIdProvider) {
    return new AuthViewModel_Factory(navigatorProvider, profileRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider, fsClientIdProvider);
  }

  public static AuthViewModel newInstance(Navigator navigator, ProfileRepository profileRepository,
      Scheduler ioScheduler, Scheduler uiScheduler, String fsClientId) {
    return new AuthViewModel(navigator, profileRepository, ioScheduler, uiScheduler, fsClientId);
  }
}
