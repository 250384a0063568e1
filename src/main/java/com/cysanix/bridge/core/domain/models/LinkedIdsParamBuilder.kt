/*
 * Collects source systems and their ids for a LinkedIdsParam: each addSourceSystem runs an
 * IdBuilder block and stores its ids under that system, replacing any earlier entry. build wraps
 * the map with the operator, which stays null unless withOperator is called.
 */
package com.cysanix.bridge.core.domain.models

class LinkedIdsParamBuilder {

    private var data: MutableMap<String, List<String>> = mutableMapOf()
    private var operator: BridgeLinkedIdsOperator? = null

    fun build() = LinkedIdsParam(data, operator)

    fun addSourceSystem(sourceSystem: String, idBuilderAction: IdBuilder.() -> Unit) {
        val param = IdBuilder().apply(idBuilderAction).build()
        data[sourceSystem] = param
    }

    fun withOperator(operator: BridgeLinkedIdsOperator) {
        this.operator = operator
    }

    @LinkedIdParamDsl
    class IdBuilder {

        private var data: MutableList<String> = mutableListOf()

        fun addId(id: String) = data.add(id)

        fun build() = data.toList()
    }
}
