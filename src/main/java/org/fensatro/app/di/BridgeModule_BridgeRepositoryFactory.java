/*
 * Supplies the BridgeDataSource from BridgeModule.INSTANCE.bridgeRepository(). The factory takes
 * no inputs, so one shared instance from the holder class serves every create() call.
 */
package org.fensatro.app.di;

import com.cysanix.bridge.core.domain.BridgeDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BridgeModule_BridgeRepositoryFactory implements Factory<BridgeDataSource> {
  @Override
  public BridgeDataSource get() {
    return bridgeRepository();
  }

  public static BridgeModule_BridgeRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Checks the module's result for null before returning it.
   */
  public static BridgeDataSource bridgeRepository() {
    return Preconditions.checkNotNullFromProvides(BridgeModule.INSTANCE.bridgeRepository());
  }

  private static final class InstanceHolder {
    private static final BridgeModule_BridgeRepositoryFactory INSTANCE = new BridgeModule_BridgeRepositoryFactory();
  }
}
