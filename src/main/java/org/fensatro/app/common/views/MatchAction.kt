/*
 * A closed set of match actions: notifications or tickets.
 */
package org.fensatro.app.common.views

sealed class MatchAction {
    object Notifications : MatchAction()
    object Tickets : MatchAction()
}
