/*
 * Exposes the rules as LiveData and loads them once, from the repository, when the view model is
 * created. A failed load publishes an empty list. The subscription is disposed in onCleared.
 */
package com.cysanix.fs.settings.ui.rules

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cysanix.fs.settings.data.rules.RulesRepository
import com.cysanix.fs.settings.domain.Rule

class FanScoreRulesViewModel(private val rulesRepository: RulesRepository) : ViewModel() {
    val rules = MutableLiveData<List<Rule>>()

    /**
     * setValue must run on the main thread, so this subscription relies on getRules emitting
     * there.
     */
    private val subscription = rulesRepository.getRules()
                .subscribe({
                    rules.value = it
                }, {
                    rules.value = emptyList()
                })

    override fun onCleared() {
        subscription.dispose()
        super.onCleared()
    }
}
