/*
 * Exposes the bridge library's repository to Hilt as a singleton, along with the bridge client id
 * taken from string resources.
 */
package org.fensatro.app.di

import android.content.Context
import android.content.res.Resources

import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.BridgeDataSource

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import org.fensatro.app.R

@InstallIn(SingletonComponent::class)
@Module
object BridgeModule {

    @Singleton
    @Provides
    fun bridgeRepository(): BridgeDataSource = ICBridge.getBridgeRepository()

    /**
     * The Named qualifier keeps this String apart from other String bindings such as fs_client_id.
     * It is unscoped, so the resource is read again on each injection.
     */
    @Provides
    @Named("bridgeClientId")
    fun provideBridgeClientId(@ApplicationContext context: Context): String =
        context.getString(R.string.bridge_client_id)

    /**
     * The same client id read through Resources, for BridgeModule_BridgeIdFactory. It is no
     * binding of its own.
     */
    fun bridgeId(res: Resources): String = res.getString(R.string.bridge_client_id)
}
