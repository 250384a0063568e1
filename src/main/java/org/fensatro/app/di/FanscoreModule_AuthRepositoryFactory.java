/*
 * Supplies the AuthRepository from FanscoreModule.INSTANCE. create() returns the one factory
 * instance kept in the lazily initialized holder.
 */
package org.fensatro.app.di;

import com.cysanix.fs.auth.data.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FanscoreModule_AuthRepositoryFactory implements Factory<AuthRepository> {
  @Override
  public AuthRepository get() {
    return authRepository();
  }

  public static FanscoreModule_AuthRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Rejects a null repository with a NullPointerException.
   */
  public static AuthRepository authRepository() {
    return Preconditions.checkNotNullFromProvides(FanscoreModule.INSTANCE.authRepository());
  }

  private static final class InstanceHolder {
    private static final FanscoreModule_AuthRepositoryFactory INSTANCE = new FanscoreModule_AuthRepositoryFactory();
  }
}
