/*
 * Builds ShieldsViewModel instances for Dagger from five providers: an OptaRepository, a
 * ProfileRepository, two RxJava schedulers and a client id string. The constructor only stores the
 * providers. Each get() reads every provider once and passes the values to newInstance, which
 * gives a new view model per call. create() and newInstance() offer the same steps statically and
 * keep the same argument order.
 */
package org.fensatro.app.features.main.matches.table.shields;

import com.cysanix.fs.profile.data.ProfileRepository;
import com.cysanix.opta.rugbyunion.core.data.OptaRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ShieldsViewModel_Factory implements Factory<ShieldsViewModel> {
  private final Provider<OptaRepository> optaRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * ioSchedulerProvider and uiSchedulerProvider share one type, so only argument position
   * separates them, and swapping them still compiles.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<String> fsClientIdProvider;

  public ShieldsViewModel_Factory(Provider<OptaRepository> optaRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<String> fsClientIdProvider) {
    this.optaRepositoryProvider = optaRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.fsClientIdProvider = fsClientIdProvider;
  }

  @Override
  public ShieldsViewModel get() {
    return newInstance(optaRepositoryProvider.get(), profileRepositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get(), fsClientIdProvider.get());
  }

  public static ShieldsViewModel_Factory create(
      Provider<OptaRepository> optaRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<String> fsClientIdProvider) {
    return new ShieldsViewModel_Factory(optaRepositoryProvider, profileRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider, fsClientIdProvider);
  }

  /**
   * Argument order must match the ShieldsViewModel constructor. The two Scheduler parameters are
   * the easiest pair to transpose without notice.
   */
  public static ShieldsViewModel newInstance(OptaRepository optaRepository,
      ProfileRepository profileRepository, Scheduler ioScheduler, Scheduler uiScheduler,
      String fsClientId) {
    return new ShieldsViewModel(optaRepository, profileRepository, ioScheduler, uiScheduler, fsClientId);
  }
}
