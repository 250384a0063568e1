/*
 * Builds TeamViewModel instances for Dagger from seven providers: two repositories, a
 * BridgeMediator, a Navigator, two RxJava Schedulers and a String id. The constructor only stores
 * the providers. get() asks each one for a value and hands the values to newInstance, which calls
 * the TeamViewModel constructor. create() is the static way to obtain a factory, and newInstance()
 * can be called directly when the values are already at hand.
 */
package org.fensatro.app.features.main.team;

import com.cysanix.fs.profile.data.ProfileRepository;
import com.cysanix.opta.rugbyunion.core.data.OptaRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import org.fensatro.app.data.BridgeMediator;
import org.fensatro.app.utils.Navigator;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TeamViewModel_Factory implements Factory<TeamViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<OptaRepository> optaRepositoryProvider;

  private final Provider<BridgeMediator> bridgeMediatorProvider;

  private final Provider<Navigator> navigatorProvider;

  // This field and uiSchedulerProvider have the same type, so the compiler cannot catch the two
  // being swapped. Only the parameter order in the constructor, create and newInstance keeps the
  // io and ui schedulers apart, so keep all three in step when editing.
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  // A plain String that is passed to the view model with no check here.
  private final Provider<String> fsClientIdProvider;

  public TeamViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<OptaRepository> optaRepositoryProvider,
      Provider<BridgeMediator> bridgeMediatorProvider, Provider<Navigator> navigatorProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<String> fsClientIdProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.optaRepositoryProvider = optaRepositoryProvider;
    this.bridgeMediatorProvider = bridgeMediatorProvider;
    this.navigatorProvider = navigatorProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.fsClientIdProvider = fsClientIdProvider;
  }

  @Override
  public TeamViewModel get() {
    // Every provider is read anew on each call, in constructor parameter order. Nothing is cached,
    // so two calls yield two separate TeamViewModel objects.
    return newInstance(profileRepositoryProvider.get(), optaRepositoryProvider.get(), bridgeMediatorProvider.get(), navigatorProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get(), fsClientIdProvider.get());
  }

  public static TeamViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<OptaRepository> optaRepositoryProvider,
      Provider<BridgeMediator> bridgeMediatorProvider, Provider<Navigator> navigatorProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<String> fsClientIdProvider) {
    return new TeamViewModel_Factory(profileRepositoryProvider, optaRepositoryProvider, bridgeMediatorProvider, navigatorProvider, ioSchedulerProvider, uiSchedulerProvider, fsClientIdProvider);
  }

  public static TeamViewModel newInstance(ProfileRepository profileRepository,
      OptaRepository optaRepository, BridgeMediator bridgeMediator, Navigator navigator,
      Scheduler ioScheduler, Scheduler uiScheduler, String fsClientId) {
    return new TeamViewModel(profileRepository, optaRepository, bridgeMediator, navigator, ioScheduler, uiScheduler, fsClientId);
  }
}
