/*
 * Supplies the vehicle carousel from a list of ActiveVehiclesInfo, inflating one item layout per
 * vehicle into a CarCarouselViewHolder. ListAdapter diffs each submitted list against the previous
 * one using DIFF_CALLBACK.
 */
package eu.normelio.module.myvehicle.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import eu.normelio.module.myvehicle.ActiveVehiclesInfo
import eu.normelio.module.myvehicle.R

internal class CarCarouselPagerAdapter : ListAdapter<ActiveVehiclesInfo, CarCarouselViewHolder>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = object: DiffUtil.ItemCallback<ActiveVehiclesInfo>() {
            // Items count as the same only when fully equal, and contents count as the same when
            // vin matches. So an entry whose vin is unchanged but whose other fields differ is
            // treated as a different item, removed and inserted again.
            override fun areItemsTheSame(
                oldItem: ActiveVehiclesInfo, newItem: ActiveVehiclesInfo,
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: ActiveVehiclesInfo, newItem: ActiveVehiclesInfo,
            ): Boolean {
                return oldItem.vin == newItem.vin
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarCarouselViewHolder {
        return CarCarouselViewHolder(
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.fragment_car_carousel_item, parent, false),
        )
    }

    override fun onBindViewHolder(holder: CarCarouselViewHolder, position: Int) {
        // Position is ignored, so every vehicle shows the same outline drawable.
        holder.vehicleImage.setImageResource(R.drawable.my_vehicle_outline_back)
    }
}
