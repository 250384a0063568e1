/*
 * Builds MatchesRoundsViewModel instances for Dagger. The constructor stores five providers, for
 * navigation, two mediators, preferences and coroutine dispatchers. Each get call asks every
 * provider for a value and passes the values to newInstance, which calls the view model
 * constructor. The static create wraps providers in a new factory, and newInstance also accepts
 * ready values directly.
 */
package org.fensatro.app.features.main.matches.rounds;

import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.notification.tags.core.data.TagsMediator;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.fensatro.app.data.OptaMediator;
import org.fensatro.app.data.PrefsManager;
import org.fensatro.app.utils.Navigator;

public final class MatchesRoundsViewModel_Factory implements Factory<MatchesRoundsViewModel> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<OptaMediator> optaMediatorProvider;

  private final Provider<TagsMediator> tagsMediatorProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  /**
   * Named dispatcherProvider, unlike coroutineDispatchersProvider in the news factory, but it
   * provides the same CoroutineDispatchers type.
   */
  private final Provider<CoroutineDispatchers> dispatcherProvider;

  public MatchesRoundsViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<OptaMediator> optaMediatorProvider, Provider<TagsMediator> tagsMediatorProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<CoroutineDispatchers> dispatcherProvider) {
    this.navigatorProvider = navigatorProvider;
    this.optaMediatorProvider = optaMediatorProvider;
    this.tagsMediatorProvider = tagsMediatorProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MatchesRoundsViewModel get() {
    // Providers are read in constructor parameter order on each call, with no caching, so instance
    // sharing depends on their scopes.
    return newInstance(navigatorProvider.get(), optaMediatorProvider.get(), tagsMediatorProvider.get(), prefsManagerProvider.get(), dispatcherProvider.get());
  }

  public static MatchesRoundsViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<OptaMediator> optaMediatorProvider, Provider<TagsMediator> tagsMediatorProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<CoroutineDispatchers> dispatcherProvider) {
    return new MatchesRoundsViewModel_Factory(navigatorProvider, optaMediatorProvider, tagsMediatorProvider, prefsManagerProvider, dispatcherProvider);
  }

  /**
   * Arguments are passed by position and must follow the view model constructor's order, with the
   * dispatchers last.
   */
  public static MatchesRoundsViewModel newInstance(Navigator navigator,
      OptaMediator optaMediator, TagsMediator tagsMediator, PrefsManager prefsManager,
      CoroutineDispatchers dispatcher) {
    return new MatchesRoundsViewModel(navigator, optaMediator, tagsMediator, prefsManager, dispatcher);
  }
}
