/*
 * Operator, AND or OR, that LinkedIdsParam carries alongside its linked ids.
 */
package com.cysanix.bridge.core.domain.models

enum class BridgeLinkedIdsOperator {
    AND,
    OR
}
