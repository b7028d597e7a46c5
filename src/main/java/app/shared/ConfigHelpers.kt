/*
 * Supplies a color scheme whose only element is a ResultsAdapter.
 */
package app.shared

import ab.ColorScheme
import ab.ColorSchemeElement

class ConfigHelpers : ColorScheme {
    override fun createElements(): Array<ColorSchemeElement> = arrayOf(ResultsAdapter())
}
