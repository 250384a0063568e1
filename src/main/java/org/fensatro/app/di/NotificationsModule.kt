/*
 * Makes the notification tags library's data source and mediator injectable. Each is fetched once
 * from ICNotificationTagsCore and then reused as a singleton.
 */
package org.fensatro.app.di

import com.cysanix.notification.tags.core.ICNotificationTagsCore
import com.cysanix.notification.tags.core.data.TagsMediator
import com.cysanix.notification.tags.core.domain.TagsDataSource

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object NotificationsModule {

    @Singleton
    @Provides
    fun tagsDataSource(): TagsDataSource = ICNotificationTagsCore.getTagsDataSource()

    @Singleton
    @Provides
    fun tagsMediator(): TagsMediator = ICNotificationTagsCore.getTagsMediator()
}
