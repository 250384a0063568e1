/*
 * Dagger graph for the FanScore screens, built from FanScoreModule. Four methods return
 * repositories directly, and the inject overloads fill the @Inject fields of specific activities
 * and fragments. FanScoreModule takes the Application in its constructor, so the component must be
 * built with a module instance before any method is called. Singleton-scoped bindings are shared
 * for the life of one component instance.
 */
package com.cysanix.fanscore2.di

import com.cysanix.fanscore2.data.fanscore.FanScoreRepository
import com.cysanix.fanscore2.data.polls.PollsRepository
import com.cysanix.fanscore2.data.pundits.PunditRepository
import com.cysanix.fanscore2.ui.PredictorContainerFragment
import com.cysanix.fanscore2.ui.authentication.FanScoreCreateAccount1Fragment
import com.cysanix.fanscore2.ui.authentication.contactpreferences.ContactPreferencesFragment
import com.cysanix.fanscore2.ui.confirmemail.FanScoreConfirmEmailActivity
import com.cysanix.fanscore2.ui.contact.FanScoreContactPreferencesActivity
import com.cysanix.fanscore2.ui.main.FanScore1x2PredictorFragment
import com.cysanix.fanscore2.ui.main.FanScoreFirstTryScorerPredictorFragment
import com.cysanix.fanscore2.ui.main.FanScoreFullTimePredictorFragment
import com.cysanix.fanscore2.ui.motm.FanScoreManualMotmFragment
import com.cysanix.fanscore2.ui.widget.PredictionsFragment
import com.cysanix.fs.auth.data.AuthRepository

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [FanScoreModule::class])
interface FanScoreComponent {

    //services
    fun fanScoreRepository(): FanScoreRepository

    /**
     * Resolved through FanScoreModule.provideAuthRepo, so it returns the repository held by
     * FanScoreAuth.
     */
    fun authRepository(): AuthRepository

    fun punditRepository(): PunditRepository

    fun pollsRepository(): PollsRepository

    //injected
    fun inject(activity: FanScoreConfirmEmailActivity)

    fun inject(activity: FanScoreContactPreferencesActivity)

    /**
     * Each overload injects only the fields visible through its declared type, so a subclass
     * instance gets none of the fields declared in the subclass.
     */
    fun inject(fragment: FanScoreFullTimePredictorFragment)

    fun inject(fragment: FanScoreFirstTryScorerPredictorFragment)

    fun inject(fragment: FanScore1x2PredictorFragment)

    fun inject(fragment: PredictorContainerFragment)

    fun inject(fragment: FanScoreCreateAccount1Fragment)

    fun inject(fragment: ContactPreferencesFragment)

    fun inject(fragment: PredictionsFragment)

    fun inject(fragment: FanScoreManualMotmFragment)
}
