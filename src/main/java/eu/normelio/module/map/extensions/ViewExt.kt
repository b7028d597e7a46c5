/*
 * Sets each child TextView, found by id, to the localized string for its paired string id through
 * mapDependency.
 */
package eu.normelio.module.map.extensions

import android.view.View
import android.widget.TextView
import eu.normelio.module.map.mapDependency

fun View.setLynkStrings(idsAndValues: Map<Int, Int>) {
    idsAndValues.forEach {
        val view = findViewById<TextView>(it.key)

        view.text = mapDependency.lynkLocalizedStringForKey(it.value)
    }
}
