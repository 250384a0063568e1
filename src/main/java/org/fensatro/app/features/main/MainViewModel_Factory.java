/*
 * Builds MainViewModel instances from eight providers stored at construction. create() and the
 * constructor only keep the providers. Each get() pulls one value from every provider in
 * declaration order and passes them to newInstance(), which calls the MainViewModel constructor,
 * so each call yields a new view model. The dependencies mix RxJava schedulers with coroutine
 * dispatchers, and include two Navigator types from different packages.
 */
package org.fensatro.app.features.main;

import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.bridge.core.usecase.LoadBridgeArticleBySlugUseCase;
import com.cysanix.fs.profile.data.ProfileRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import org.fensatro.app.utils.Navigator;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * This is the app's own Navigator, from the import; the field below holds the other one.
   */
  private final Provider<Navigator> navigatorProvider;

  /**
   * This is fully qualified because it shares the simple name Navigator with the imported
   * org.fensatro.app.utils.Navigator. The two are separate dependencies.
   */
  private final Provider<com.cysanix.fs.navigator.Navigator> fsNavigatorProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<LoadBridgeArticleBySlugUseCase> loadBridgeArticleBySlugUseCaseProvider;

  /**
   * Both scheduler providers share the type Scheduler, so argument position alone separates io
   * from ui. Swapping them anywhere swaps the threads the view model receives.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<String> fsClientIdProvider;

  /**
   * Supplies coroutine dispatchers alongside the RxJava schedulers above; the view model receives
   * both.
   */
  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public MainViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<com.cysanix.fs.navigator.Navigator> fsNavigatorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<LoadBridgeArticleBySlugUseCase> loadBridgeArticleBySlugUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<String> fsClientIdProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.navigatorProvider = navigatorProvider;
    this.fsNavigatorProvider = fsNavigatorProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.loadBridgeArticleBySlugUseCaseProvider = loadBridgeArticleBySlugUseCaseProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.fsClientIdProvider = fsClientIdProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  /**
   * Provider scoping, not this factory, decides whether repeated get() calls share a repository,
   * navigator or use case.
   */
  @Override
  public MainViewModel get() {
    // There are eight values, in the order newInstance() declares. Adding a dependency means a new
    // field, a new constructor and create() parameter, and an argument here in the matching slot.
    return newInstance(navigatorProvider.get(), fsNavigatorProvider.get(), profileRepositoryProvider.get(), loadBridgeArticleBySlugUseCaseProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get(), fsClientIdProvider.get(), coroutineDispatchersProvider.get());
  }

  public static MainViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<com.cysanix.fs.navigator.Navigator> fsNavigatorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<LoadBridgeArticleBySlugUseCase> loadBridgeArticleBySlugUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<String> fsClientIdProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new MainViewModel_Factory(navigatorProvider, fsNavigatorProvider, profileRepositoryProvider, loadBridgeArticleBySlugUseCaseProvider, ioSchedulerProvider, uiSchedulerProvider, fsClientIdProvider, coroutineDispatchersProvider);
  }

  /**
   * The two Navigator parameters differ only by package, so passing one in place of the other
   * fails to compile rather than slipping through.
   */
  public static MainViewModel newInstance(Navigator navigator,
      com.cysanix.fs.navigator.Navigator fsNavigator, ProfileRepository profileRepository,
      LoadBridgeArticleBySlugUseCase loadBridgeArticleBySlugUseCase, Scheduler ioScheduler,
      Scheduler uiScheduler, String fsClientId, CoroutineDispatchers coroutineDispatchers) {
    return new MainViewModel(navigator, fsNavigator, profileRepository, loadBridgeArticleBySlugUseCase, ioScheduler, uiScheduler, fsClientId, coroutineDispatchers);
  }
}
