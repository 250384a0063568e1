/*
 * Builds MatchCentreNewsViewModel instances for Dagger. The constructor stores four providers, and
 * each get call asks every provider for a value and hands the values to newInstance, which calls
 * the view model constructor. The static create wraps a set of providers in a new factory, while
 * newInstance can be called directly with ready values.
 */
package org.fensatro.app.features.main.matchcentre.related.matchcentrenews;

import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.bridge.core.usecase.LoadArticlesByLinkedIdsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.fensatro.app.utils.Navigator;

public final class MatchCentreNewsViewModel_Factory implements Factory<MatchCentreNewsViewModel> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LoadArticlesByLinkedIdsUseCase> loadArticlesByLinkedIdsUseCaseProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private final Provider<String> bridgeIdProvider;

  public MatchCentreNewsViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<LoadArticlesByLinkedIdsUseCase> loadArticlesByLinkedIdsUseCaseProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<String> bridgeIdProvider) {
    this.navigatorProvider = navigatorProvider;
    this.loadArticlesByLinkedIdsUseCaseProvider = loadArticlesByLinkedIdsUseCaseProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.bridgeIdProvider = bridgeIdProvider;
  }

  @Override
  public MatchCentreNewsViewModel get() {
    // Nothing is cached here, so whether calls share a Navigator, use case or dispatchers depends
    // on how those providers are scoped.
    return newInstance(navigatorProvider.get(), loadArticlesByLinkedIdsUseCaseProvider.get(), coroutineDispatchersProvider.get(), bridgeIdProvider.get());
  }

  public static MatchCentreNewsViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<LoadArticlesByLinkedIdsUseCase> loadArticlesByLinkedIdsUseCaseProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<String> bridgeIdProvider) {
    return new MatchCentreNewsViewModel_Factory(navigatorProvider, loadArticlesByLinkedIdsUseCaseProvider, coroutineDispatchersProvider, bridgeIdProvider);
  }

  /**
   * Values are passed by position, so this parameter order must match the MatchCentreNewsViewModel
   * constructor, with the bridgeId string last.
   */
  public static MatchCentreNewsViewModel newInstance(Navigator navigator,
      LoadArticlesByLinkedIdsUseCase loadArticlesByLinkedIdsUseCase,
      CoroutineDispatchers coroutineDispatchers, String bridgeId) {
    return new MatchCentreNewsViewModel(navigator, loadArticlesByLinkedIdsUseCase, coroutineDispatchers, bridgeId);
  }
}
