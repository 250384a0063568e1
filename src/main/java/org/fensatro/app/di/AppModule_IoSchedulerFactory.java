/*
 * Supplies the IO Scheduler by delegating to AppModule.INSTANCE.ioScheduler(). create() hands out
 * one shared factory kept in a lazily initialized holder class. A null from the module throws a
 * NullPointerException.
 */
package org.fensatro.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AppModule_IoSchedulerFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return ioScheduler();
  }

  public static AppModule_IoSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler ioScheduler() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.ioScheduler());
  }

  private static final class InstanceHolder {
    private static final AppModule_IoSchedulerFactory INSTANCE = new AppModule_IoSchedulerFactory();
  }
}
