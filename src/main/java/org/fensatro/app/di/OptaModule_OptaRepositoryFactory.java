/*
 * Exposes OptaModule's OptaRepository as a Dagger Factory; create() returns one shared factory,
 * and get() defers to the static optaRepository().
 */
package org.fensatro.app.di;

import com.cysanix.opta.rugbyunion.core.data.OptaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptaModule_OptaRepositoryFactory implements Factory<OptaRepository> {
  @Override
  public OptaRepository get() {
    return optaRepository();
  }

  public static OptaModule_OptaRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OptaRepository optaRepository() {
    return Preconditions.checkNotNullFromProvides(OptaModule.INSTANCE.optaRepository());
  }

  /**
   * The JVM builds INSTANCE once, on the first create() call, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final OptaModule_OptaRepositoryFactory INSTANCE = new OptaModule_OptaRepositoryFactory();
  }
}
