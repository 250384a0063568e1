/*
 * Supplies the notification TagsDataSource from NotificationsModule.INSTANCE. create() returns one
 * shared instance from the holder class.
 */
package org.fensatro.app.di;

import com.cysanix.notification.tags.core.domain.TagsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsModule_TagsDataSourceFactory implements Factory<TagsDataSource> {
  @Override
  public TagsDataSource get() {
    return tagsDataSource();
  }

  public static NotificationsModule_TagsDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TagsDataSource tagsDataSource() {
    // A null from the module surfaces as a NullPointerException rather than being passed on.
    return Preconditions.checkNotNullFromProvides(NotificationsModule.INSTANCE.tagsDataSource());
  }

  private static final class InstanceHolder {
    private static final NotificationsModule_TagsDataSourceFactory INSTANCE = new NotificationsModule_TagsDataSourceFactory();
  }
}
