/*
 * Builds MoreViewModel instances for Dagger from four providers: a Navigator, a BridgeMediator and
 * two RxJava schedulers. Each get() reads every provider once and passes the values to
 * newInstance, so each call yields a new view model. create() and newInstance() offer the same
 * construction statically.
 */
package org.fensatro.app.features.main.more;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import org.fensatro.app.data.BridgeMediator;
import org.fensatro.app.utils.Navigator;

public final class MoreViewModel_Factory implements Factory<MoreViewModel> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<BridgeMediator> bridgeMediatorProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * This field shares its type with ioSchedulerProvider, so io and ui are told apart only by
   * parameter position in the constructor and in create().
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  public MoreViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<BridgeMediator> bridgeMediatorProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.bridgeMediatorProvider = bridgeMediatorProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public MoreViewModel get() {
    return newInstance(navigatorProvider.get(), bridgeMediatorProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static MoreViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<BridgeMediator> bridgeMediatorProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new MoreViewModel_Factory(navigatorProvider, bridgeMediatorProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * get() calls this method, and it can also be used directly when all four dependencies are
   * already at hand.
   */
  public static MoreViewModel newInstance(Navigator navigator, BridgeMediator bridgeMediator,
      Scheduler ioScheduler, Scheduler uiScheduler) {
    return new MoreViewModel(navigator, bridgeMediator, ioScheduler, uiScheduler);
  }
}
