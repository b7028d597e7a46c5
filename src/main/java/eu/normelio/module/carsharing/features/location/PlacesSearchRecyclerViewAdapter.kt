/*
 * Builds one search list from two sources: places from each FixedPlacesProvider that match the
 * typed text (set by setInput) and Places autocomplete predictions (set by newData). Each call
 * rebuilds only its own section, then recombines both with fixed places first, so the two calls
 * can come in any order. View type 1 is a header row and 2 is a prediction row. Types from 10
 * upward belong to providers, which create and bind their own rows. Taps reach the ClickListener
 * either as a prediction or as the provider's PlaceSearchResult.
 */
package eu.normelio.module.carsharing.features.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.koin.java.KoinJavaComponent
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R

class PlacesSearchRecyclerViewAdapter(
  fixedPlaceProviders: List<FixedPlacesProvider>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var clickListener: ClickListener? = null
  /**
   * Keys are the provider's list index plus 10, so they never clash with the header and prediction
   * types 1 and 2; for example, two providers get types 10 and 11.
   */
  private val placeProvidersByViewType = ArrayMap<Int, FixedPlacesProvider>()
  private val carSharing: CarSharing by KoinJavaComponent.inject(CarSharing::class.java)

  private var fixedPlaceItems = listOf<DataItem>()
  private var addressSearchItems = listOf<DataItem>()

  private var items = listOf<DataItem>()

  init {
    // Fixed place providers get their own view types, starting at 10
    fixedPlaceProviders.forEachIndexed { index, fixedPlacesProvider ->
      placeProvidersByViewType.put(index + 10, fixedPlacesProvider)
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun getItemViewType(position: Int): Int {
    return when (val currentItem = items[position]) {
      is DataItem.AddressSearch -> DataItem.AddressSearch.viewType
      is DataItem.FixedPlace -> currentItem.viewType
      is DataItem.Header -> DataItem.Header.viewType
    }
  }

  /**
   * A non-empty prediction list gets a suggestions header in front of it, and an empty list clears
   * the whole section, header included.
   */
  fun newData(list: List<AutocompletePrediction>) {
    addressSearchItems = if (list.isNotEmpty()) {
      listOf(
        DataItem.Header(carSharing.lynkLocalizedStringForKey(R.string.car_sharing_suggestions))
      ) + list.map { DataItem.AddressSearch(it) }
    } else {
      emptyList()
    }
    // For example, one header with two matching fixed places plus three predictions gives 3 + 4 =
    // 7 rows.
    items = fixedPlaceItems + addressSearchItems

    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]

    if (item is DataItem.Header) {
      (holder as? ViewHolderSubheader)?.header?.let {
        it.text = item.header
      }
    } else if (item is DataItem.AddressSearch) {
      (holder as? ViewHolder)?.also {
        it.primaryTextView.text = item.prediction.getPrimaryText(null).toString()
        // The leading comma makes the secondary text read as a continuation of the primary text on
        // the same row.
        it.secondaryTextView.text = ", " + item.prediction.getSecondaryText(null).toString()
      }
    } else if (item is DataItem.FixedPlace) {
      val provider = placeProvidersByViewType[item.viewType]
      provider?.onBindViewHolder(holder, item.data)
      // The listener is set on every bind, so a recycled row always reports the place it shows
      // now; if the provider returns no location, the tap does nothing.
      holder.itemView.setOnClickListener {
        provider?.getLocation(item.data)?.let { place ->
          clickListener?.onItemClick(place)
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Provider types are checked first, and any type that is neither a provider's nor 2 gets a
    // subheader row.
    val customProvider = placeProvidersByViewType[viewType]
    if (customProvider != null) {
      return customProvider.onCreateViewHolder(parent)
    }

    if (viewType == DataItem.AddressSearch.viewType) {
      LayoutInflater.from(parent.context)
        .inflate(R.layout.activity_places_search_item, parent, false).also {
          return ViewHolder(it)
        }
    }

    // DataItem.Header.viewType
    LayoutInflater.from(parent.context)
      .inflate(R.layout.activity_places_search_subheader, parent, false).also {
        return ViewHolderSubheader(it)
      }
  }

  fun setOnItemClickListener(clickListener: ClickListener) {
    this.clickListener = clickListener
  }

  fun setInput(input: String) {
    // A provider adds its optional header and its places only when at least one place matches, so
    // a provider with no match adds no empty header.
    fixedPlaceItems = placeProvidersByViewType.flatMap { entry ->
      entry.value.getPlaces().filter { place ->
        entry.value.textMatch(input, place)
      }.takeIf { it.isNotEmpty() }?.let { filtered ->
        val list = mutableListOf<DataItem>()
        entry.value.header?.also { list.add(DataItem.Header(it)) }
        list.addAll(
          filtered.map { place ->
            DataItem.FixedPlace(place, entry.key)
          }
        )
        return@flatMap list
      }
      return@flatMap listOf()
    }

    items = fixedPlaceItems + addressSearchItems
    notifyDataSetChanged()
  }

  inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

    val primaryTextView: TextView = view.findViewById(R.id.primaryTextView)
    val secondaryTextView: TextView = view.findViewById(R.id.secondaryTextView)

    init {
      itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
      // adapterPosition is -1 while the row has no bound position, so getOrNull turns such taps
      // into no-ops.
      items.getOrNull(adapterPosition)?.also { item ->
        if (item is DataItem.AddressSearch) {
          clickListener?.onItemClick(item.prediction)
        }
      }
    }
  }

  inner class ViewHolderSubheader(view: View) : RecyclerView.ViewHolder(view) {
    val header: TextView = view.findViewById(R.id.placesSearchHeader)
  }

  interface ClickListener {
    fun onItemClick(prediction: AutocompletePrediction)
    fun onItemClick(location: PlaceSearchResult)
  }

  sealed class DataItem {
    data class AddressSearch(val prediction: AutocompletePrediction) : DataItem() {
      companion object {
        const val viewType = 2
      }
    }
    data class Header(val header: String) : DataItem() {
      companion object {
        const val viewType = 1
      }
    }

    /**
     * viewType records which provider owns data, and the adapter uses it to find that provider
     * again for binding and for taps.
     */
    data class FixedPlace(val data: Any, val viewType: Int) : DataItem()
  }
}
