/*
 * Builds NewsViewModel instances for Dagger from four Providers. create only wraps the providers
 * and resolves none of them. Each get() call takes one value from every provider, in constructor
 * order, and passes them to newInstance, which calls the constructor.
 */
package org.fensatro.app.features.main.news;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import org.fensatro.app.data.BridgeMediator;
import org.fensatro.app.utils.Navigator;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsViewModel_Factory implements Factory<NewsViewModel> {
  private final Provider<BridgeMediator> bridgeMediatorProvider;

  private final Provider<Navigator> navigatorProvider;

  // Both scheduler providers have the same Scheduler type, so only their position tells them
  // apart. Swapping them would still compile, so the order must match NewsViewModel's constructor.
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public NewsViewModel_Factory(Provider<BridgeMediator> bridgeMediatorProvider,
      Provider<Navigator> navigatorProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.bridgeMediatorProvider = bridgeMediatorProvider;
    this.navigatorProvider = navigatorProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public NewsViewModel get() {
    // Returns a new NewsViewModel on every call; nothing is cached in this factory.
    return newInstance(bridgeMediatorProvider.get(), navigatorProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static NewsViewModel_Factory create(Provider<BridgeMediator> bridgeMediatorProvider,
      Provider<Navigator> navigatorProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new NewsViewModel_Factory(bridgeMediatorProvider, navigatorProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  // Calls the constructor directly, for callers that already hold the four values.
  public static NewsViewModel newInstance(BridgeMediator bridgeMediator, Navigator navigator,
      Scheduler ioScheduler, Scheduler uiScheduler) {
    return new NewsViewModel(bridgeMediator, navigator, ioScheduler, uiScheduler);
  }
}
