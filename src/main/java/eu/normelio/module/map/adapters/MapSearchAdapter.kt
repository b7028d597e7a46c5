/*
 * Shows map search results in a RecyclerView and passes row taps on to a MapSearchClickListener.
 * The backing list holds either autocomplete predictions or previous destinations. When it holds
 * no prediction, three fixed rows sit above the list entries (use current location, charging
 * stations, previous-destinations header), which shifts positions and the item count by three.
 * updateList replaces the data and redraws every row. ViewHolder fills one shared row layout
 * differently for each row type and works out distances to previous destinations from the stored
 * device location.
 */
package eu.normelio.module.map.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.maps.model.AutocompletePrediction
import eu.normelio.module.map.R
import eu.normelio.module.map.mapDependency
import eu.normelio.module.map.model.SearchDestination
import eu.normelio.module.map.utils.SharedPrefs
import eu.normelio.module.map.utils.Utils
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class MapSearchAdapter : RecyclerView.Adapter<MapSearchAdapter.ViewHolder>() {

    companion object {
        /**
         * Number of fixed rows placed before the list entries in destination mode; from this
         * position on, a row reads list[position - 3].
         */
        private const val DEFAULT_VALUES_COUNT = 3

        private const val TYPE_CURRENT_LOCATION = 0
        private const val TYPE_CHARGING_STATIONS = 1
        private const val TYPE_PREVIOUS_TITLE = 2
        private const val TYPE_PREVIOUS_DESTINATION = 3
        private const val TYPE_PREDICTION = 4

        /** A previous destination's row: hands the destination to the search's listener. */
        fun handlePreviousLocationClick(adapter: MapSearchAdapter, destination: SearchDestination, view: View) =
            adapter.onPreviousLocationClicked(destination)

        /** The device-location row's click, as the shared click router hands it on. */
        @JvmStatic
        fun handleDeviceLocationClick(adapter: MapSearchAdapter, view: View) {
            adapter.onDeviceLocationClicked()
        }
    }

    /**
     * Holds either previous destinations or predictions; a single AutocompletePrediction anywhere
     * switches the whole adapter into prediction mode.
     */
    private val list = mutableListOf<Any>()
    /**
     * Must be set through setOnItemClickListener before any row is clicked, since every click
     * handler reads it and reading a lateinit before assignment throws.
     */
    private lateinit var mapSearchClickListener: MapSearchClickListener

	/**
	 * Also true for an empty list, so an empty search still shows the three fixed rows.
	 */
	private fun shouldShowDefaultValues(list: List<Any>) = list.none { it is AutocompletePrediction }


	fun setOnItemClickListener(mapSearchClickListener: MapSearchClickListener) {
        this.mapSearchClickListener = mapSearchClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every view type inflates this same layout; the bind methods choose which of its views
        // are visible.
        val rootView = inflater.inflate(R.layout.searchview_item, parent, false)
        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_CURRENT_LOCATION -> {
                holder.bindDefaultTitleView(
                        R.string.map_search_use_current_position,
                        eu.normelio.module.lynkcotheme.R.drawable.pin_destination,
                        eu.normelio.module.lynkcotheme.R.color.turquoise
                )
                holder.itemView.setOnClickListener { onDeviceLocationClicked() }
            }

            TYPE_CHARGING_STATIONS -> {
                holder.bindDefaultTitleView(
                        R.string.map_search_charging_stations,
                        eu.normelio.module.lynkcotheme.R.drawable.electrical,
                        eu.normelio.module.lynkcotheme.R.color.turquoise
                )
                holder.itemView.setOnClickListener { onChargingStationsClicked() }
            }

            TYPE_PREVIOUS_TITLE -> {
                holder.bindDefaultTitleView(
                        R.string.map_search_previous_destination,
                        textColorId = eu.normelio.module.lynkcotheme.R.color.light_grey
                )
            }

            TYPE_PREVIOUS_DESTINATION -> {
                // Shifted past the fixed rows: with two destinations the count is 5, position 3
                // reads list[0] and position 4 reads list[1].
                val item = list[position - DEFAULT_VALUES_COUNT] as SearchDestination
                holder.bindDestinationView(item)
                holder.itemView.setOnClickListener { onPreviousLocationClicked(item) }
            }

            TYPE_PREDICTION -> {

                // No offset here, because the fixed rows are hidden in prediction mode; every
                // entry must then be an AutocompletePrediction, or this cast fails.
                val item = list[position] as AutocompletePrediction
                holder.bindPredictionView(item)
                holder.itemView.setOnClickListener { onPredictionLocationClicked(item) }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (shouldShowDefaultValues(list)) {
            list.size + DEFAULT_VALUES_COUNT
        } else {
            list.size
        }
    }

    /**
     * Only the first three positions are fixed rows, and only in destination mode; in prediction
     * mode every position is a prediction.
     */
    override fun getItemViewType(position: Int): Int {
        val shouldShowDefaultValues = shouldShowDefaultValues(list)
        return when {
            shouldShowDefaultValues && position == 0 -> TYPE_CURRENT_LOCATION
            shouldShowDefaultValues && position == 1 -> TYPE_CHARGING_STATIONS
            shouldShowDefaultValues && position == 2 -> TYPE_PREVIOUS_TITLE
            shouldShowDefaultValues -> TYPE_PREVIOUS_DESTINATION
            else -> TYPE_PREDICTION
        }
    }

    fun onDeviceLocationClicked() {
        mapSearchClickListener.onGetDeviceLocationClicked()
    }

    fun onChargingStationsClicked() {
        mapSearchClickListener.onGetChargingStationsClicked()
    }

    fun onPredictionLocationClicked(item: AutocompletePrediction) {
        mapSearchClickListener.onGetPrediction(item)
    }

    fun onPreviousLocationClicked(searchDestination: SearchDestination) {
        mapSearchClickListener.onGetPreviousDestination(searchDestination)
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list stay
     * unseen until the next call; the full refresh lets row types switch between modes.
     */
    fun updateList(items: List<Any>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val nameText = itemView.findViewById<TextView>(R.id.txt_name)
        private val addressText = itemView.findViewById<TextView>(R.id.txt_address)
        private val distanceText = itemView.findViewById<TextView>(R.id.txt_distance)
        private val markerIcon = itemView.findViewById<ImageView>(R.id.img_destination)

        companion object {
            private const val EARTH_RADIUS = 6371.0 //km
        }

        /**
         * Used for the three fixed rows: one colour resource tints both the text and the icon, and
         * a null imageId hides the icon, as for the header row; address and distance lines are
         * hidden.
         */
        fun bindDefaultTitleView(
                stringId: Int,
                @DrawableRes imageId: Int? = null,
                @ColorRes textColorId: Int
        ) {
            nameText.text = mapDependency.lynkLocalizedStringForKey(stringId)
            nameText.setTextColor(ResourcesCompat.getColor(nameText.resources, textColorId, nameText.context.theme))
            imageId?.let {
                markerIcon.setImageResource(imageId)
                markerIcon.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                                markerIcon.context,
                                textColorId
                        )
                )
                markerIcon.visibility = View.VISIBLE
            } ?: run { markerIcon.visibility = View.GONE }

            addressText.visibility = View.GONE
            distanceText.visibility = View.GONE
        }

        fun bindDestinationView(item: SearchDestination) {
            nameText.text = item.name
            addressText.text = item.address

            // The metre count from calculateDistance is widened to Long for
            // Utils.getReadableDistance.
            distanceText.text = Utils.getReadableDistance(calculateDistance(item).toLong())

            addressText.visibility = View.VISIBLE
            distanceText.visibility = View.VISIBLE
            markerIcon.visibility = View.GONE
        }

        fun bindPredictionView(item: AutocompletePrediction) {
            nameText.text = item.structuredFormatting.mainText
            addressText.text = item.structuredFormatting.secondaryText

            // distanceMeters is nullable; without it the distance line is hidden rather than left
            // showing an earlier row's text.
            item.distanceMeters?.let {
                distanceText.text = Utils.getReadableDistance(it.toLong())
                distanceText.visibility = View.VISIBLE
            } ?: run { distanceText.visibility = View.GONE }
        }

        /**
         * Haversine great-circle distance in whole metres from the device location stored in
         * SharedPrefs, read afresh on each bind, to the destination. Example: a destination 1
         * degree of latitude north on the same longitude gives dLat ≈ 0.017453 rad, a ≈ 7.615e-5
         * and c ≈ 0.017453, so about 111195 m.
         */
        private fun calculateDistance(destination: SearchDestination): Int {
            val deviceLocation = SharedPrefs(itemView.context).getDeviceLocation()
            val dLat = Math.toRadians(destination.latitude - deviceLocation.latitude)
            val dLng = Math.toRadians(destination.longitude - deviceLocation.longitude)

            val a = (sin(dLat / 2) * sin(dLat / 2)
                    + (cos(Math.toRadians(deviceLocation.latitude)) * cos(Math.toRadians(destination.latitude))
                    * sin(dLng / 2) * sin(dLng / 2)))

            val c = 2 * asin(sqrt(a))
            // The radius is in kilometres, hence the factor of 1000; toInt drops the fraction of a
            // metre.
            return (c * EARTH_RADIUS * 1000).toInt()
        }
    }
}
