/*
 * Exposes NotificationsModule's TagsMediator as a Dagger Factory; create() returns one shared
 * factory, and get() defers to the static tagsMediator().
 */
package org.fensatro.app.di;

import com.cysanix.notification.tags.core.data.TagsMediator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsModule_TagsMediatorFactory implements Factory<TagsMediator> {
  @Override
  public TagsMediator get() {
    return tagsMediator();
  }

  public static NotificationsModule_TagsMediatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TagsMediator tagsMediator() {
    // A null result from the module throws here rather than reaching injected code.
    return Preconditions.checkNotNullFromProvides(NotificationsModule.INSTANCE.tagsMediator());
  }

  private static final class InstanceHolder {
    private static final NotificationsModule_TagsMediatorFactory INSTANCE = new NotificationsModule_TagsMediatorFactory();
  }
}
