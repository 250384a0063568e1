/*
 * Constructs TvCategoryViewModel instances that need an AuthRepository, a BridgeMediator, a
 * CloudMatrixRepository, a Navigator, an I/O Scheduler and a UI Scheduler. The factory holds one
 * provider per dependency and resolves none of them until get() is called. get() takes a value
 * from each provider in declaration order and hands all six to newInstance, which invokes the view
 * model constructor with them unchanged. Every get() returns a new TvCategoryViewModel.
 * newInstance is also usable on its own whenever the six dependencies are already available.
 */
package org.fensatro.app.features.main.tv.category;

import com.cysanix.fs.auth.data.AuthRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import org.fensatro.app.data.BridgeMediator;
import org.fensatro.app.data.CloudMatrixRepository;
import org.fensatro.app.utils.Navigator;

public final class TvCategoryViewModel_Factory implements Factory<TvCategoryViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<BridgeMediator> bridgeMediatorProvider;

  private final Provider<CloudMatrixRepository> cloudMatrixRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * Nothing but position separates the UI scheduler provider from the I/O one, since both are
   * Provider<Scheduler>. Callers of create() must pass the I/O provider fifth and the UI provider
   * sixth.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  public TvCategoryViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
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
  public TvCategoryViewModel get() {
    // Each provider is queried on every call, so two get() calls make two view models. Any sharing
    // of the repositories or schedulers between them comes from the providers.
    return newInstance(authRepositoryProvider.get(), bridgeMediatorProvider.get(), cloudMatrixRepositoryProvider.get(), navigatorProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static TvCategoryViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<BridgeMediator> bridgeMediatorProvider,
      Provider<CloudMatrixRepository> cloudMatrixRepositoryProvider,
      Provider<Navigator> navigatorProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new TvCategoryViewModel_Factory(authRepositoryProvider, bridgeMediatorProvider, cloudMatrixRepositoryProvider, navigatorProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static TvCategoryViewModel newInstance(AuthRepository authRepository,
      BridgeMediator bridgeMediator, CloudMatrixRepository cloudMatrixRepository,
      Navigator navigator, Scheduler ioScheduler, Scheduler uiScheduler) {
    // The arguments are passed straight through in the order the constructor declares. If the view
    // model constructor's parameters change, this call, get() and create() all have to be updated
    // together.
    return new TvCategoryViewModel(authRepository, bridgeMediator, cloudMatrixRepository, navigator, ioScheduler, uiScheduler);
  }
}
