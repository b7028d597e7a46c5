/*
 * Open base holder that keeps only a reference to one view.
 */
package calendar

import android.view.View

open class DayHolder(val view: View)
