/* Stand-in for com.kizitonwose.calendarview.utils.Size (see CalendarView). */
package com.kizitonwose.calendarview.utils

/** A day cell's size in pixels; Int.MIN_VALUE for a width spreads the seven cells over the view's width. */
data class Size(val width: Int, val height: Int)
