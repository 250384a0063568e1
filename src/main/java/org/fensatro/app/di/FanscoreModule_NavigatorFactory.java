/*
 * Supplies the Navigator from FanscoreModule.INSTANCE.navigator(). create() always hands back the
 * one instance kept in the holder class.
 */
package org.fensatro.app.di;

import com.cysanix.fs.navigator.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FanscoreModule_NavigatorFactory implements Factory<Navigator> {
  @Override
  public Navigator get() {
    return navigator();
  }

  public static FanscoreModule_NavigatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Navigator navigator() {
    // A null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(FanscoreModule.INSTANCE.navigator());
  }

  private static final class InstanceHolder {
    private static final FanscoreModule_NavigatorFactory INSTANCE = new FanscoreModule_NavigatorFactory();
  }
}
