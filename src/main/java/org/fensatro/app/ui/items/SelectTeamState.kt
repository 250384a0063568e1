/*
 * Lists the three selection states a SelectTeamItem can carry: NONE, SELF or ANOTHER.
 */
package org.fensatro.app.ui.items

enum class SelectTeamState {
        NONE,
        SELF,
        ANOTHER
}
