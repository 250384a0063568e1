/*
 * Creates FanScoreCreateAccount1ViewModelFactory objects from four dependencies: an
 * AuthRepository, two Schedulers and a Navigator. Because both Scheduler inputs share one type,
 * they differ only by position, so get and newInstance must pass them in constructor order,
 * ioScheduler before uiScheduler. Each get calls every provider once and builds a new factory.
 */
package com.cysanix.fanscore2.ui.authentication;

import com.cysanix.fs.auth.data.AuthRepository;
import com.cysanix.fs.navigator.Navigator;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class FanScoreCreateAccount1ViewModelFactory_Factory implements Factory<FanScoreCreateAccount1ViewModelFactory> {
  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * This field and uiSchedulerProvider have the same type, so whoever constructs this class fixes
   * which Scheduler each receives, and swapped arguments compile without error but swap the two
   * schedulers in the built object.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Navigator> navigatorProvider;

  public FanScoreCreateAccount1ViewModelFactory_Factory(
      Provider<AuthRepository> authRepositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Navigator> navigatorProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public FanScoreCreateAccount1ViewModelFactory get() {
    // The providers are read left to right to match the constructor's parameters, giving four get
    // calls per object built.
    return new FanScoreCreateAccount1ViewModelFactory(authRepositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get(), navigatorProvider.get());
  }

  public static FanScoreCreateAccount1ViewModelFactory_Factory create(
      Provider<AuthRepository> authRepositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Navigator> navigatorProvider) {
    return new FanScoreCreateAccount1ViewModelFactory_Factory(authRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider, navigatorProvider);
  }

  public static FanScoreCreateAccount1ViewModelFactory newInstance(AuthRepository authRepository,
      Scheduler ioScheduler, Scheduler uiScheduler, Navigator navigator) {
    return new FanScoreCreateAccount1ViewModelFactory(authRepository, ioScheduler, uiScheduler, navigator);
  }
}
