/*
 * Builds MatchesTableViewModel instances for Dagger from six providers: a Navigator, an
 * OptaRepository, a ProfileRepository, two RxJava schedulers and a client id string. The
 * constructor only stores the providers. Each get() call reads every provider once and passes the
 * values through newInstance, so every call makes a new view model. The static create() and
 * newInstance() let other wiring build the factory or the view model directly, using the same
 * argument order.
 */
package org.fensatro.app.features.main.matches.table;

import com.cysanix.fs.profile.data.ProfileRepository;
import com.cysanix.opta.rugbyunion.core.data.OptaRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import org.fensatro.app.utils.Navigator;

public final class MatchesTableViewModel_Factory implements Factory<MatchesTableViewModel> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<OptaRepository> optaRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * ioSchedulerProvider and uiSchedulerProvider have the same type, so only their position tells
   * them apart. Swapping them in the constructor or in create() still compiles, but each scheduler
   * then reaches the other view model parameter.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<String> fsClientIdProvider;

  public MatchesTableViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<OptaRepository> optaRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<String> fsClientIdProvider) {
    this.navigatorProvider = navigatorProvider;
    this.optaRepositoryProvider = optaRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.fsClientIdProvider = fsClientIdProvider;
  }

  /**
   * Providers are read in constructor-parameter order. Whether two calls share a repository
   * depends on how each provider is bound, not on this factory.
   */
  @Override
  public MatchesTableViewModel get() {
    return newInstance(navigatorProvider.get(), optaRepositoryProvider.get(), profileRepositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get(), fsClientIdProvider.get());
  }

  public static MatchesTableViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<OptaRepository> optaRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<String> fsClientIdProvider) {
    return new MatchesTableViewModel_Factory(navigatorProvider, optaRepositoryProvider, profileRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider, fsClientIdProvider);
  }

  public static MatchesTableViewModel newInstance(Navigator navigator,
      OptaRepository optaRepository, ProfileRepository profileRepository, Scheduler ioScheduler,
      Scheduler uiScheduler, String fsClientId) {
    return new MatchesTableViewModel(navigator, optaRepository, profileRepository, ioScheduler, uiScheduler, fsClientId);
  }
}
