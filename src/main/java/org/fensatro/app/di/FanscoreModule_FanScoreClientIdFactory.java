/*
 * Supplies the FanScore client ID string from FanscoreModule.INSTANCE. The factory is input-free,
 * so one holder-kept instance is shared by every create() call.
 */
package org.fensatro.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FanscoreModule_FanScoreClientIdFactory implements Factory<String> {
  @Override
  public String get() {
    return fanScoreClientId();
  }

  public static FanscoreModule_FanScoreClientIdFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String fanScoreClientId() {
    // A null ID from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(FanscoreModule.INSTANCE.fanScoreClientId());
  }

  private static final class InstanceHolder {
    private static final FanscoreModule_FanScoreClientIdFactory INSTANCE = new FanscoreModule_FanScoreClientIdFactory();
  }
}
