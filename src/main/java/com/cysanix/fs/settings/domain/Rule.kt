/*
 * Domain rule with an optional type and text, built from the network model by a factory that
 * copies both fields unchanged.
 */
package com.cysanix.fs.settings.domain

import com.cysanix.fs.settings.data.rules.network.model.RuleNetworkModel

class Rule(
        val type: String? = null,
        val text: String? = null
) {

    companion object {

        internal fun from(networkModel: RuleNetworkModel): Rule {
            return Rule(networkModel.type, networkModel.text)
        }
    }
}
