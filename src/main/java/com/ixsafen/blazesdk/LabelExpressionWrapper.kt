/*
 * Exposes an AbstractLabelExpression through IBlazeWidgetLabelExpression, reading its string again
 * on each access.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.widgets.labels.IBlazeWidgetLabelExpression

internal class LabelExpressionWrapper(private val expression: AbstractLabelExpression) : IBlazeWidgetLabelExpression {
    override val stringLabelExpression: String
        get() = expression.stringLabelExpression
}
