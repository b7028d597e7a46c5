/*
 * Wraps one carousel item view and looks up its vehicle image view once, when constructed.
 */
package eu.normelio.module.myvehicle.fragments

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import eu.normelio.module.myvehicle.R

internal class CarCarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val vehicleImage: ImageView = view.findViewById(R.id.imgMyVehicleImage)
}
