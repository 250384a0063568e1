package com.ixsafen.blazesdk

internal class StringLabelExpression(private val value: String) : LabelExpression() {

    /**
     * The label is the wrapped string, returned unchanged.
     */
    override val stringLabelExpression: String
        get() = value
}

/** The base the label expressions extend. */
internal typealias LabelExpression = AbstractLabelExpression
