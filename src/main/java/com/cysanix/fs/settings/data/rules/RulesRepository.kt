/*
 * Fetches the rule list for FanScoreSettings.clientId through RulesService and decides whether
 * rules should be shown. The request subscribes on the IO scheduler and delivers on the UI
 * scheduler. Because map comes after observeOn, converting each network model into a Rule runs on
 * the UI scheduler.
 */
package com.cysanix.fs.settings.data.rules

import com.cysanix.fs.common.LocationChecker
import com.cysanix.fs.settings.FanScoreSettings
import com.cysanix.fs.settings.data.rules.network.RulesService
import com.cysanix.fs.settings.domain.Rule
import io.reactivex.Observable
import io.reactivex.Scheduler

class RulesRepository(
        private val rulesService: RulesService,
        private val ioScheduler: Scheduler,
        private val uiScheduler: Scheduler,
        private val rulesEnabled: Boolean,
        private val ukAndRoiOnly: Boolean,
        private val locationChecker: LocationChecker
) {

    fun getRules(): Observable<List<Rule>> {
        return rulesService.getRules(FanScoreSettings.clientId)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .map { it.map { rule -> Rule.from(rule) } }
    }

    fun shouldShowRules(): Boolean {
        // When rulesEnabled is false this returns false without asking locationChecker, and the
        // location check runs only when ukAndRoiOnly is true.
        return rulesEnabled && (!ukAndRoiOnly || locationChecker.isInUkOrIreland())
    }
}
