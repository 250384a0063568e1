/*
 * Builds PredictorContainerViewModelFactory instances from an AuthRepository and a Navigator. get
 * pulls one value from each stored Provider and passes them to the constructor in that order,
 * while newInstance does the same for callers that already hold both values.
 */
package com.cysanix.fanscore2.ui;

import com.cysanix.fs.auth.data.AuthRepository;
import com.cysanix.fs.navigator.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PredictorContainerViewModelFactory_Factory implements Factory<PredictorContainerViewModelFactory> {
  /**
   * Providers are kept instead of values so that each get asks them afresh, and whether that
   * yields a shared instance is up to each provider.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public PredictorContainerViewModelFactory_Factory(
      Provider<AuthRepository> authRepositoryProvider, Provider<Navigator> navigatorProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public PredictorContainerViewModelFactory get() {
    return new PredictorContainerViewModelFactory(authRepositoryProvider.get(), navigatorProvider.get());
  }

  public static PredictorContainerViewModelFactory_Factory create(
      Provider<AuthRepository> authRepositoryProvider, Provider<Navigator> navigatorProvider) {
    return new PredictorContainerViewModelFactory_Factory(authRepositoryProvider, navigatorProvider);
  }

  public static PredictorContainerViewModelFactory newInstance(AuthRepository authRepository,
      Navigator navigator) {
    return new PredictorContainerViewModelFactory(authRepository, navigator);
  }
}
