/*
 * Lists saved locations from a LiveData array as ButtonListPlace rows, which
 * SavedLocationsViewHolder binds. Each emission the lifecycle owner lets through replaces the
 * whole array and redraws every row.
 */
package eu.normelio.module.carsharing.features.location

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import eu.normelio.model.connectivity.carsharing.LocationResponse

class SavedLocationsAdapter(
  lifecycleOwner: LifecycleOwner,
  items: LiveData<Array<LocationResponse>>
) : RecyclerView.Adapter<SavedLocationsViewHolder>() {

  private var locations: Array<LocationResponse> = arrayOf()

  init {
    items.observe(lifecycleOwner) { list ->
      locations = list
      notifyDataSetChanged()
    }
  }

  override fun getItemCount(): Int = locations.size

  override fun onBindViewHolder(holder: SavedLocationsViewHolder, position: Int) =
    holder.bind(locations[position])

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    SavedLocationsViewHolder(
      ButtonListPlace(parent.context).apply {
        // The row is built in code and not inflated against the parent, so it is given full width
        // and its own height here.
        layoutParams = ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
        )
      }
    )
}
