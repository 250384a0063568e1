/*
 * A card shape that rounds only the top-start and bottom-end corners by 8 dp.
 */
package org.fensatro.app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

val urcCardShape = RoundedCornerShape(
    topStart = 8.dp,
    topEnd = 0.dp,
    bottomStart = 0.dp,
    bottomEnd = 8.dp,
)
