package com.ixsafen.blazesdk

internal class StringLabelExpression(private val value: String) : AbstractLabelExpression() {

    /**
     * The label is the wrapped string, returned unchanged.
     */
    override val stringLabelExpression: String
        get() = value
}
