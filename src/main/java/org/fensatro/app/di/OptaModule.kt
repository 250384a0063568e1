/*
 * Makes the rugby union Opta repository injectable, fetched once from RugbyUnionOpta and shared as
 * a singleton.
 */
package org.fensatro.app.di

import com.cysanix.opta.rugbyunion.core.RugbyUnionOpta
import com.cysanix.opta.rugbyunion.core.data.OptaRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object OptaModule {

    @Singleton
    @Provides
    fun optaRepository(): OptaRepository = RugbyUnionOpta.getOptaRepository()
}
