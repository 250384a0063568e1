/*
 * Marks DSL builders so nested lambdas cannot implicitly call an outer builder.
 */
package com.cysanix.bridge.core.domain.models

@DslMarker
annotation class LinkedIdParamDsl
