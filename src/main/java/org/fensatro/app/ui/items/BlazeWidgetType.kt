/*
 * A fixed set of three widget kinds, told apart only by name.
 */
package org.fensatro.app.ui.items

enum class BlazeWidgetType{
    STORIES,
    MOMENTS_SMALL,
    MOMENTS
}
