/*
 * Hands a table position to the parent layout by returning itself as the child's parent data,
 * replacing any earlier value.
 */
package com.belralin.icutils.utils.table

import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

data class TablePosition(val position: LazyTableContent.Position) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any? {
        return this@TablePosition
    }
}
