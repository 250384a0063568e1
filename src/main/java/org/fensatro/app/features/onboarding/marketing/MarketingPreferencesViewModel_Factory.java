/*
 * Builds MarketingPreferencesViewModel instances. The constructor keeps six providers. Each get()
 * call resolves all six and passes the values through newInstance to the view model constructor,
 * producing a new object every time. create() builds the factory statically, and newInstance
 * serves callers that already have the concrete dependencies.
 */
package org.fensatro.app.features.onboarding.marketing;

import com.cysanix.fs.profile.data.ProfileRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import org.fensatro.app.data.PrefsManager;
import org.fensatro.app.utils.Navigator;

public final class MarketingPreferencesViewModel_Factory implements Factory<MarketingPreferencesViewModel> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * This shares its type with ioSchedulerProvider, so a swapped pair of arguments would compile
   * yet give each scheduler to the other's parameter.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<String> fsClientIdProvider;

  public MarketingPreferencesViewModel_Factory(Provider<Navigator> navigatorProvider,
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
  public MarketingPreferencesViewModel get() {
    // The order here must match newInstance's parameter list. The providers are read on each call
    // rather than once at construction.
    return newInstance(navigatorProvider.get(), profileRepositoryProvider.get(), prefsManagerProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get(), fsClientIdProvider.get());
  }

  public static MarketingPreferencesViewModel_Factory create(
      Provider<Navigator> navigatorProvider, Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PrefsManager> prefsManagerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<String> fsClientIdProvider) {
    return new MarketingPreferencesViewModel_Factory(navigatorProvider, profileRepositoryProvider, prefsManagerProvider, ioSchedulerProvider, uiSchedulerProvider, fsClientIdProvider);
  }

  public static MarketingPreferencesViewModel newInstance(Navigator navigator,
      ProfileRepository profileRepository, PrefsManager prefsManager, Scheduler ioScheduler,
      Scheduler uiScheduler, String fsClientId) {
    // No checks or defaults are applied, so a null from any provider reaches the view model
    // constructor unchanged, in the same argument order.
    return new MarketingPreferencesViewModel(navigator, profileRepository, prefsManager, ioScheduler, uiScheduler, fsClientId);
  }
}
