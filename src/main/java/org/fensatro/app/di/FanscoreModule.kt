/*
 * Hands the FanScore library's auth repository, profile repository and navigator to Hilt as
 * singletons. It also provides the library's client id under the fs_client_id name.
 */
package org.fensatro.app.di

import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.navigator.FanScoreNavigator
import com.cysanix.fs.navigator.Navigator
import com.cysanix.fs.profile.FanScoreProfile
import com.cysanix.fs.profile.data.ProfileRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object FanscoreModule {

    /**
     * The first instance the library getter returns is kept for the life of the component.
     */
    @Singleton
    @Provides
    fun authRepository(): AuthRepository = FanScoreAuth.getAuthRepository()

    @Singleton
    @Provides
    fun profileRepository(): ProfileRepository = FanScoreProfile.getProfileRepository()

    /**
     * Unscoped, so FanScoreAuth.getClientId() runs on each injection.
     */
    @Provides
    @Named("fs_client_id")
    fun fanScoreClientId(): String = FanScoreAuth.getClientId()

    /**
     * This Navigator is the FanScore type, not the app's own Navigator, so the two bindings do not
     * clash.
     */
    @Singleton
    @Provides
    fun navigator(): Navigator = FanScoreNavigator.getNavigator()
}
