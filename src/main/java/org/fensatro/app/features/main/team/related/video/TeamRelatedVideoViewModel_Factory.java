/*
 * Produces TeamRelatedVideoViewModel instances whose constructor needs an AuthRepository, a
 * CloudMatrixRepository, a Navigator and two Schedulers. Providers for these are captured when the
 * factory is made and are not touched until get(). get() resolves each provider once, in parameter
 * order, and forwards the results to newInstance, which does nothing but call the view model
 * constructor. Each get() yields a separate view model. Tests or other callers holding real
 * objects can use newInstance directly.
 */
package org.fensatro.app.features.main.team.related.video;

import com.cysanix.fs.auth.data.AuthRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import org.fensatro.app.data.CloudMatrixRepository;
import org.fensatro.app.utils.Navigator;

public final class TeamRelatedVideoViewModel_Factory implements Factory<TeamRelatedVideoViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<CloudMatrixRepository> cloudMatrixRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * The I/O and UI scheduler providers have the same type, so argument order is the only thing
   * that keeps them apart. Passing them the other way round in create() compiles without
   * complaint.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public TeamRelatedVideoViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<CloudMatrixRepository> cloudMatrixRepositoryProvider,
      Provider<Navigator> navigatorProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.cloudMatrixRepositoryProvider = cloudMatrixRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public TeamRelatedVideoViewModel get() {
    // A fresh view model is built on each call. The dependencies it receives are exactly what the
    // providers return at that moment, so caching is left to the providers.
    return newInstance(authRepositoryProvider.get(), cloudMatrixRepositoryProvider.get(), navigatorProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static TeamRelatedVideoViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CloudMatrixRepository> cloudMatrixRepositoryProvider,
      Provider<Navigator> navigatorProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new TeamRelatedVideoViewModel_Factory(authRepositoryProvider, cloudMatrixRepositoryProvider, navigatorProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static TeamRelatedVideoViewModel newInstance(AuthRepository authRepository,
      CloudMatrixRepository cloudMatrixRepository, Navigator navigator, Scheduler ioScheduler,
      Scheduler uiScheduler) {
    return new TeamRelatedVideoViewModel(authRepository, cloudMatrixRepository, navigator, ioScheduler, uiScheduler);
  }
}
