/*
 * Builds PunditRepository objects for the dependency graph: get asks the stored provider for a
 * PunditService and passes it to the repository constructor through newInstance.
 */
package com.cysanix.fanscore2.data.pundits;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PunditRepository_Factory implements Factory<PunditRepository> {
  private final Provider<PunditService> punditServiceProvider;

  public PunditRepository_Factory(Provider<PunditService> punditServiceProvider) {
    this.punditServiceProvider = punditServiceProvider;
  }

  @Override
  public PunditRepository get() {
    // Each call makes a new repository; the component wraps this factory in DoubleCheck, so it
    // keeps only the first one.
    return newInstance(punditServiceProvider.get());
  }

  public static PunditRepository_Factory create(Provider<PunditService> punditServiceProvider) {
    return new PunditRepository_Factory(punditServiceProvider);
  }

  public static PunditRepository newInstance(PunditService punditService) {
    return new PunditRepository(punditService);
  }
}
