/*
 * Creates MatchCentreVideosViewModel objects from five dependencies: an AuthRepository, a
 * CloudMatrixRepository, a Navigator, and an I/O and a UI Scheduler. The constructor and create()
 * only store the providers, so no dependency is resolved while the factory is being built. On each
 * get(), one value is pulled from every provider and handed to newInstance, which calls the view
 * model constructor with them in the same order. Every get() therefore returns a new view model.
 * newInstance can also be called with ready values when no providers are involved.
 */
package org.fensatro.app.features.main.matchcentre.related.matchcentrevideos;

import com.cysanix.fs.auth.data.AuthRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import org.fensatro.app.data.CloudMatrixRepository;
import org.fensatro.app.utils.Navigator;

public final class MatchCentreVideosViewModel_Factory implements Factory<MatchCentreVideosViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<CloudMatrixRepository> cloudMatrixRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Both scheduler providers share the type Provider<Scheduler>, so only their position tells them
   * apart. Swapping the I/O and UI arguments in create() or the constructor would still compile,
   * but each scheduler would end up in the other's place.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public MatchCentreVideosViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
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
  public MatchCentreVideosViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in constructor
    // order. The auth repository is fetched first and the UI scheduler last.
    return newInstance(authRepositoryProvider.get(), cloudMatrixRepositoryProvider.get(), navigatorProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static MatchCentreVideosViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CloudMatrixRepository> cloudMatrixRepositoryProvider,
      Provider<Navigator> navigatorProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new MatchCentreVideosViewModel_Factory(authRepositoryProvider, cloudMatrixRepositoryProvider, navigatorProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static MatchCentreVideosViewModel newInstance(AuthRepository authRepository,
      CloudMatrixRepository cloudMatrixRepository, Navigator navigator, Scheduler ioScheduler,
      Scheduler uiScheduler) {
    return new MatchCentreVideosViewModel(authRepository, cloudMatrixRepository, navigator, ioScheduler, uiScheduler);
  }
}
