/*
 * Supplies the ProfileRepository from FanscoreModule.INSTANCE. The factory needs no inputs, so
 * create() returns the single holder-kept instance.
 */
package org.fensatro.app.di;

import com.cysanix.fs.profile.data.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FanscoreModule_ProfileRepositoryFactory implements Factory<ProfileRepository> {
  @Override
  public ProfileRepository get() {
    return profileRepository();
  }

  public static FanscoreModule_ProfileRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfileRepository profileRepository() {
    return Preconditions.checkNotNullFromProvides(FanscoreModule.INSTANCE.profileRepository());
  }

  /**
   * The holder class is initialized on the first create() call. JVM class initialization then
   * yields exactly one factory, even when the first calls happen concurrently.
   */
  private static final class InstanceHolder {
    private static final FanscoreModule_ProfileRepositoryFactory INSTANCE = new FanscoreModule_ProfileRepositoryFactory();
  }
}
