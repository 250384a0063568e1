/*
 * Supplies the AuthRepository from FanScoreModule.provideAuthRepo; get runs the module method on
 * every call, and the component caches the result with DoubleCheck.
 */
package com.cysanix.fanscore2.di;

import com.cysanix.fs.auth.data.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FanScoreModule_ProvideAuthRepoFactory implements Factory<AuthRepository> {
  private final FanScoreModule module;

  public FanScoreModule_ProvideAuthRepoFactory(FanScoreModule module) {
    this.module = module;
  }

  @Override
  public AuthRepository get() {
    return provideAuthRepo(module);
  }

  public static FanScoreModule_ProvideAuthRepoFactory create(FanScoreModule module) {
    return new FanScoreModule_ProvideAuthRepoFactory(module);
  }

  public static AuthRepository provideAuthRepo(FanScoreModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message, so no consumer ever receives a null repository.
    return Preconditions.checkNotNull(instance.provideAuthRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
