/*
 * Hands out the ProfileRepository built by FanScoreModule.provideProfileRepo, either as a Factory
 * through get or directly through the static method, and fails with a NullPointerException if the
 * module returns null.
 */
package com.cysanix.fanscore2.di;

import com.cysanix.fs.profile.data.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FanScoreModule_ProvideProfileRepoFactory implements Factory<ProfileRepository> {
  private final FanScoreModule module;

  public FanScoreModule_ProvideProfileRepoFactory(FanScoreModule module) {
    this.module = module;
  }

  @Override
  public ProfileRepository get() {
    return provideProfileRepo(module);
  }

  public static FanScoreModule_ProvideProfileRepoFactory create(FanScoreModule module) {
    return new FanScoreModule_ProvideProfileRepoFactory(module);
  }

  public static ProfileRepository provideProfileRepo(FanScoreModule module) {
    // The static form lets a caller that already holds the module skip creating a factory object,
    // and both paths run this same null check.
    return Preconditions.checkNotNull(
        module.provideProfileRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
