/*
 * Builds HomeViewModel instances from ten dependency providers. The constructor and the static
 * create method only store the providers and resolve none of them. Each call to get asks every
 * provider for a value, in constructor-parameter order, and passes the results to newInstance,
 * which calls the HomeViewModel constructor directly. Nothing is cached, so each get yields a new
 * view model. Whether its dependencies are shared or new depends on the providers supplied.
 */
package org.fensatro.app.features.main.home;

import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.bridge.core.usecase.LoadArticlesByLinkedIdsUseCase;
import com.cysanix.fs.profile.data.ProfileRepository;
import com.cysanix.notification.tags.core.domain.TagsDataSource;
import com.cysanix.opta.rugbyunion.core.data.OptaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.fensatro.app.data.BridgeMediator;
import org.fensatro.app.data.PrefsManager;
import org.fensatro.app.utils.Navigator;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<BridgeMediator> bridgeMediatorProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<OptaRepository> optaRepositoryProvider;

  private final Provider<TagsDataSource> tagsDataSourceProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<LoadArticlesByLinkedIdsUseCase> loadArticlesByLinkedIdsUseCaseProvider;

  /**
   * Two providers share the type String, so only their position tells them apart. fsClientId is
   * the eighth argument and bridgeId the ninth; swapping them would still compile but pass each
   * value to the other parameter.
   */
  private final Provider<String> fsClientIdProvider;

  private final Provider<String> bridgeIdProvider;

  /**
   * Supplies the coroutine dispatchers handed to the view model; the factory itself never switches
   * threads.
   */
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public HomeViewModel_Factory(Provider<BridgeMediator> bridgeMediatorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<OptaRepository> optaRepositoryProvider,
      Provider<TagsDataSource> tagsDataSourceProvider, Provider<Navigator> navigatorProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<LoadArticlesByLinkedIdsUseCase> loadArticlesByLinkedIdsUseCaseProvider,
      Provider<String> fsClientIdProvider, Provider<String> bridgeIdProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.bridgeMediatorProvider = bridgeMediatorProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.optaRepositoryProvider = optaRepositoryProvider;
    this.tagsDataSourceProvider = tagsDataSourceProvider;
    this.navigatorProvider = navigatorProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.loadArticlesByLinkedIdsUseCaseProvider = loadArticlesByLinkedIdsUseCaseProvider;
    this.fsClientIdProvider = fsClientIdProvider;
    this.bridgeIdProvider = bridgeIdProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  /**
   * Every provider is resolved on each call, so a provider that throws stops construction before
   * any view model exists.
   */
  @Override
  public HomeViewModel get() {
    return newInstance(bridgeMediatorProvider.get(), profileRepositoryProvider.get(), optaRepositoryProvider.get(), tagsDataSourceProvider.get(), navigatorProvider.get(), prefsManagerProvider.get(), loadArticlesByLinkedIdsUseCaseProvider.get(), fsClientIdProvider.get(), bridgeIdProvider.get(), dispatchersProvider.get());
  }

  /**
   * Does the same as the constructor and returns a new factory on each call. The no-argument
   * factories in this package instead share one holder instance.
   */
  public static HomeViewModel_Factory create(Provider<BridgeMediator> bridgeMediatorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<OptaRepository> optaRepositoryProvider,
      Provider<TagsDataSource> tagsDataSourceProvider, Provider<Navigator> navigatorProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<LoadArticlesByLinkedIdsUseCase> loadArticlesByLinkedIdsUseCaseProvider,
      Provider<String> fsClientIdProvider, Provider<String> bridgeIdProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new HomeViewModel_Factory(bridgeMediatorProvider, profileRepositoryProvider, optaRepositoryProvider, tagsDataSourceProvider, navigatorProvider, prefsManagerProvider, loadArticlesByLinkedIdsUseCaseProvider, fsClientIdProvider, bridgeIdProvider, dispatchersProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build a view model without providers. The
   * argument order must match the HomeViewModel constructor.
   */
  public static HomeViewModel newInstance(BridgeMediator bridgeMediator,
      ProfileRepository profileRepository, OptaRepository optaRepository,
      TagsDataSource tagsDataSource, Navigator navigator, PrefsManager prefsManager,
      LoadArticlesByLinkedIdsUseCase loadArticlesByLinkedIdsUseCase, String fsClientId,
      String bridgeId, CoroutineDispatchers dispatchers) {
    return new HomeViewModel(bridgeMediator, profileRepository, optaRepository, tagsDataSource, navigator, prefsManager, loadArticlesByLinkedIdsUseCase, fsClientId, bridgeId, dispatchers);
  }
}
