/*
 * Renders a conjunction of label expressions as one bracketed string. For example, two items give
 * "[and,A,B]", where A and B are each item as formatted by LabelExpressionFormatter.
 */
package com.ixsafen.blazesdk

class AndLabelExpression(items: ArrayList<AbstractLabelExpression>): AbstractLabelExpression() {
    val items: List<AbstractLabelExpression> = items

    override val stringLabelExpression: String
        get() = "[and," + items.joinToString(",") { LabelExpressionFormatter.format(it) } + "]"
}
