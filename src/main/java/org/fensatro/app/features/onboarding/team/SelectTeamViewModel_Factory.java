/*
 * Builds SelectTeamViewModel instances from six providers. The constructor and create only store
 * the providers and resolve nothing. Each get call then pulls one value from every provider and
 * passes them, in a fixed order, to newInstance, which calls the view model constructor. Callers
 * that already hold resolved values can call newInstance directly and skip the providers.
 */
package org.fensatro.app.features.onboarding.team;

import com.cysanix.fs.profile.data.ProfileRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import org.fensatro.app.data.PrefsManager;
import org.fensatro.app.utils.Navigator;

public final class SelectTeamViewModel_Factory implements Factory<SelectTeamViewModel> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  /**
   * The io and ui Scheduler providers share a type and are told apart only by position, so
   * swapping them here, in get or in newInstance would compile yet hand the view model the wrong
   * scheduler.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<String> fsClientIdProvider;

  public SelectTeamViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PrefsManager> prefsManagerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<String> fsClientIdProvider) {
    this.navigatorProvider = navigatorProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.fsClientIdProvider = fsClientIdProvider;
  }

  @Override
  public SelectTeamViewModel get() {
    // Every provider is resolved again on each call, so whether two view models share a dependency
    // depends on how that dependency's provider is bound, not on this factory.
    return newInstance(navigatorProvider.get(), profileRepositoryProvider.get(), prefsManagerProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get(), fsClientIdProvider.get());
  }

  public static SelectTeamViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PrefsManager> prefsManagerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<String> fsClientIdProvider) {
    return new SelectTeamViewModel_Factory(navigatorProvider, profileRepositoryProvider, prefsManagerProvider, ioSchedulerProvider, uiSchedulerProvider, fsClientIdProvider);
  }

  public static SelectTeamViewModel newInstance(Navigator navigator,
      ProfileRepository profileRepository, PrefsManager prefsManager, Scheduler ioScheduler,
      Scheduler uiScheduler, String fsClientId) {
    // Argument order must match the SelectTeamViewModel constructor exactly, since two parameters
    // are Schedulers and could be swapped without a compile error.
    return new SelectTeamViewModel(navigator, profileRepository, prefsManager, ioScheduler, uiScheduler, fsClientId);
  }
}
