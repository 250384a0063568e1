/*
 * Supplies the AnalyticsDataSource from AppModule.INSTANCE. The factory needs no inputs, so
 * create() always returns the one holder-kept instance.
 */
package org.fensatro.app.di;

import com.cysanix.analytics.core.domain.AnalyticsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAnalyticsDataSourceFactory implements Factory<AnalyticsDataSource> {
  @Override
  public AnalyticsDataSource get() {
    return provideAnalyticsDataSource();
  }

  public static AppModule_ProvideAnalyticsDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws a NullPointerException if the module returns null instead of passing null on.
   */
  public static AnalyticsDataSource provideAnalyticsDataSource() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAnalyticsDataSource());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideAnalyticsDataSourceFactory INSTANCE = new AppModule_ProvideAnalyticsDataSourceFactory();
  }
}
