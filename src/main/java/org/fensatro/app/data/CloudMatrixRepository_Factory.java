/*
 * Builds a CloudMatrixRepository for Dagger's object graph. The stored provider supplies a
 * CloudMatrixService each time get() runs, and newInstance wraps that service in a new repository.
 */
package org.fensatro.app.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudMatrixRepository_Factory implements Factory<CloudMatrixRepository> {
  private final Provider<CloudMatrixService> cloudMatrixServiceProvider;

  public CloudMatrixRepository_Factory(Provider<CloudMatrixService> cloudMatrixServiceProvider) {
    this.cloudMatrixServiceProvider = cloudMatrixServiceProvider;
  }

  @Override
  public CloudMatrixRepository get() {
    // The provider is asked again on every call, and newInstance always constructs a new
    // repository, so each get() returns a distinct instance unless the holding component caches
    // it.
    return newInstance(cloudMatrixServiceProvider.get());
  }

  public static CloudMatrixRepository_Factory create(
      Provider<CloudMatrixService> cloudMatrixServiceProvider) {
    return new CloudMatrixRepository_Factory(cloudMatrixServiceProvider);
  }

  public static CloudMatrixRepository newInstance(CloudMatrixService cloudMatrixService) {
    return new CloudMatrixRepository(cloudMatrixService);
  }
}
