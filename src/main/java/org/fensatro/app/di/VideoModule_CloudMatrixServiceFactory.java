/*
 * Supplies a CloudMatrixService through Dagger. On each call, get resolves Resources from the held
 * provider and passes it to VideoModule.
 */
package org.fensatro.app.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.fensatro.app.data.CloudMatrixService;

public final class VideoModule_CloudMatrixServiceFactory implements Factory<CloudMatrixService> {
  private final Provider<Resources> resProvider;

  public VideoModule_CloudMatrixServiceFactory(Provider<Resources> resProvider) {
    this.resProvider = resProvider;
  }

  @Override
  public CloudMatrixService get() {
    return cloudMatrixService(resProvider.get());
  }

  public static VideoModule_CloudMatrixServiceFactory create(Provider<Resources> resProvider) {
    return new VideoModule_CloudMatrixServiceFactory(resProvider);
  }

  public static CloudMatrixService cloudMatrixService(Resources res) {
    // checkNotNullFromProvides throws NullPointerException if VideoModule returns null, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(VideoModule.INSTANCE.cloudMatrixService(res));
  }
}
