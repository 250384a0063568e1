/*
 * Builds TeamRelatedNewsViewModel instances for Dagger from a Navigator, a
 * LoadArticlesByLinkedIdsUseCase, a CoroutineDispatchers bundle and a String id. The constructor
 * stores the four providers. get() reads each one at call time and passes the values to
 * newInstance, which invokes the view model constructor, while create() only wraps providers
 * without reading them.
 */
package org.fensatro.app.features.main.team.related.news;

import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.bridge.core.usecase.LoadArticlesByLinkedIdsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.fensatro.app.utils.Navigator;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TeamRelatedNewsViewModel_Factory implements Factory<TeamRelatedNewsViewModel> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LoadArticlesByLinkedIdsUseCase> loadArticlesByLinkedIdsUseCaseProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  // A bare String binding; like the other providers it is read on each get(), not once at
  // construction.
  private final Provider<String> bridgeIdProvider;

  public TeamRelatedNewsViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<LoadArticlesByLinkedIdsUseCase> loadArticlesByLinkedIdsUseCaseProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<String> bridgeIdProvider) {
    this.navigatorProvider = navigatorProvider;
    this.loadArticlesByLinkedIdsUseCaseProvider = loadArticlesByLinkedIdsUseCaseProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.bridgeIdProvider = bridgeIdProvider;
  }

  @Override
  public TeamRelatedNewsViewModel get() {
    // Resolves all four providers in constructor order on every call, so each call produces a new
    // view model.
    return newInstance(navigatorProvider.get(), loadArticlesByLinkedIdsUseCaseProvider.get(), coroutineDispatchersProvider.get(), bridgeIdProvider.get());
  }

  public static TeamRelatedNewsViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<LoadArticlesByLinkedIdsUseCase> loadArticlesByLinkedIdsUseCaseProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<String> bridgeIdProvider) {
    return new TeamRelatedNewsViewModel_Factory(navigatorProvider, loadArticlesByLinkedIdsUseCaseProvider, coroutineDispatchersProvider, bridgeIdProvider);
  }

  // Usable without providers when the caller already holds all four values.
  public static TeamRelatedNewsViewModel newInstance(Navigator navigator,
      LoadArticlesByLinkedIdsUseCase loadArticlesByLinkedIdsUseCase,
      CoroutineDispatchers coroutineDispatchers, String bridgeId) {
    return new TeamRelatedNewsViewModel(navigator, loadArticlesByLinkedIdsUseCase, coroutineDispatchers, bridgeId);
  }
}
