/*
 * Holds a list item's view for the current-location row and adds no binding logic of its own.
 */
package eu.normelio.module.carsharing.features.share

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CurrentLocationViewHolder(view: View) : RecyclerView.ViewHolder(view)
