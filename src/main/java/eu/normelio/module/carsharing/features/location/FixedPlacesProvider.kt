package eu.normelio.module.carsharing.features.location

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal abstract class FixedPlacesProvider<T : Any> constructor(val header: String? = null) {

    abstract fun getPlaces(): List<T>
    abstract fun getLocation(data: T): PlaceSearchResult
    /**
     * By default a place matches only empty text, so fixed places show until the user types,
     * unless a subclass overrides this.
     */
    open fun textMatch(text: String, data: T): Boolean = text.isEmpty()
    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    open fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: T) {}

    companion object {
        /**
         * Turns an optional place into a list of zero or one entries for getPlaces.
         */
        internal inline fun <T : Any> single(place: T?): List<T> {
            return if (place != null) listOf(place) else emptyList()
        }
    }
}
