/*
 * Returns a rules view model backed by the given repository for any requested class. The unchecked
 * cast means callers must ask only for that view model.
 */
package com.cysanix.fs.settings.ui.rules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.fs.settings.data.rules.RulesRepository

class FanScoreRulesViewModelFactory(private val rulesRepository: RulesRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FanScoreRulesViewModel(rulesRepository) as T
    }
}
