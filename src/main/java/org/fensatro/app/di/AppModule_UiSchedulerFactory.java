/*
 * Supplies the UI Scheduler by delegating to AppModule.INSTANCE.uiScheduler(). create() always
 * returns the single factory kept in the holder class.
 */
package org.fensatro.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AppModule_UiSchedulerFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return uiScheduler();
  }

  public static AppModule_UiSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler uiScheduler() {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.uiScheduler());
  }

  private static final class InstanceHolder {
    private static final AppModule_UiSchedulerFactory INSTANCE = new AppModule_UiSchedulerFactory();
  }
}
