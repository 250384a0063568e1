/*
 * Supplies the SessionService provided by VideoModule.INSTANCE through one shared factory object
 * that create() returns.
 */
package org.fensatro.app.di;

import com.cysanix.video.stream.core.service.SessionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoModule_VideoSessionServiceFactory implements Factory<SessionService> {
  @Override
  public SessionService get() {
    return videoSessionService();
  }

  public static VideoModule_VideoSessionServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionService videoSessionService() {
    // Each call asks the module again, because this factory caches nothing. A null result from the
    // module is rejected with a NullPointerException instead of being handed on.
    return Preconditions.checkNotNullFromProvides(VideoModule.INSTANCE.videoSessionService());
  }

  /**
   * The nested holder builds the shared factory the first time create() reads INSTANCE. Class
   * initialization then guarantees that only one factory is made.
   */
  private static final class InstanceHolder {
    private static final VideoModule_VideoSessionServiceFactory INSTANCE = new VideoModule_VideoSessionServiceFactory();
  }
}
