package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.widgets.labels.IBlazeWidgetLabelExpression

/** Writes one operand of a label expression as the backend reads it. */
internal object LabelExpressionFormatter {
    fun format(expression: IBlazeWidgetLabelExpression): String = expression.stringLabelExpression
}
