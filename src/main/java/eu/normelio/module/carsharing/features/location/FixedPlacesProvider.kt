/*
 * Base for a source of fixed places shown in a RecyclerView: it supplies the items, maps each to a
 * PlaceSearchResult, filters them by typed text, and creates and binds their view holders.
 */
package eu.normelio.module.carsharing.features.location

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class FixedPlacesProvider constructor(val header: String? = null) {

    abstract fun getPlaces(): List<Any>
    /** Null when the item is not a place this provider knows. */
    abstract fun getLocation(data: Any): PlaceSearchResult?
    open fun textMatch(text: String, data: Any): Boolean = text.isEmpty()
    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    open fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {}

    companion object {
        internal inline fun <T : Any> single(place: T?): List<T> {
            return if (place != null) listOf(place) else emptyList()
        }
    }
}
