/*
 * Builds TvViewModel objects from six providers: AuthRepository, BridgeMediator,
 * CloudMatrixRepository, Navigator, and separate I/O and UI Schedulers. Creating the factory
 * through the constructor or create() only records the providers. The dependencies are fetched on
 * get(), which asks every provider once, left to right in constructor order, and passes the values
 * to newInstance, which then calls the TvViewModel constructor. Each get() therefore creates a
 * distinct view model. newInstance lets callers that already hold the six objects skip the
 * providers entirely.
 */
package org.fensatro.app.features.main.tv;

import com.cysanix.fs.auth.data.AuthRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import org.fensatro.app.data.BridgeMediator;
import org.fensatro.app.data.CloudMatrixRepository;
import org.fensatro.app.utils.Navigator;

public final class TvViewModel_Factory implements Factory<TvViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<BridgeMediator> bridgeMediatorProvider;

  private final Provider<CloudMatrixRepository> cloudMatrixRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * The two scheduler providers share one type, so the compiler cannot catch them being swapped.
   * The I/O provider must come before the UI provider in every create() and constructor call.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  public TvViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<BridgeMediator> bridgeMediatorProvider,
      Provider<CloudMatrixRepository> cloudMatrixRepositoryProvider,
      Provider<Navigator> navigatorProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.bridgeMediatorProvider = bridgeMediatorProvider;
    this.cloudMatrixRepositoryProvider = cloudMatrixRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public TvViewModel get() {
    // The parameter order here must match both newInstance and the TvViewModel constructor: auth,
    // bridge mediator, cloud repository, navigator, I/O scheduler, UI scheduler. Reordering any of
    // the same-typed arguments would not be caught at compile time.
    return newInstance(authRepositoryProvider.get(), bridgeMediatorProvider.get(), cloudMatrixRepositoryProvider.get(), navigatorProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static TvViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<BridgeMediator> bridgeMediatorProvider,
      Provider<CloudMatrixRepository> cloudMatrixRepositoryProvider,
      Provider<Navigator> navigatorProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new TvViewModel_Factory(authRepositoryProvider, bridgeMediatorProvider, cloudMatrixRepositoryProvider, navigatorProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static TvViewModel newInstance(AuthRepository authRepository,
      BridgeMediator bridgeMediator, CloudMatrixRepository cloudMatrixRepository,
      Navigator navigator, Scheduler ioScheduler, Scheduler uiScheduler) {
    return new TvViewModel(authRepository, bridgeMediator, cloudMatrixRepository, navigator, ioScheduler, uiScheduler);
  }
}
