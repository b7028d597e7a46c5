/*
 * Converts a dp value to pixels by screen density, truncating; 3 dp at density 2.5 gives 7.
 */
package eu.normelio.module.carsharing.core.extensions

import android.content.Context

internal fun Int.toPx(context: Context): Int {
    return (this * context.resources.displayMetrics.density).toInt()
}
