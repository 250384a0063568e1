/*
 * Builds NotificationCentreViewModel instances for Dagger from a single TagsMediator provider.
 * get() resolves that provider and hands the value to newInstance, which calls the constructor
 * directly. create only stores the provider.
 */
package org.fensatro.app.features.main.notifications;

import com.cysanix.notification.tags.core.data.TagsMediator;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationCentreViewModel_Factory implements Factory<NotificationCentreViewModel> {
  private final Provider<TagsMediator> tagsMediatorProvider;

  public NotificationCentreViewModel_Factory(Provider<TagsMediator> tagsMediatorProvider) {
    this.tagsMediatorProvider = tagsMediatorProvider;
  }

  @Override
  public NotificationCentreViewModel get() {
    // Builds a new view model on each call; whether the mediator is shared depends on the
    // provider.
    return newInstance(tagsMediatorProvider.get());
  }

  public static NotificationCentreViewModel_Factory create(
      Provider<TagsMediator> tagsMediatorProvider) {
    return new NotificationCentreViewModel_Factory(tagsMediatorProvider);
  }

  public static NotificationCentreViewModel newInstance(TagsMediator tagsMediator) {
    return new NotificationCentreViewModel(tagsMediator);
  }
}
