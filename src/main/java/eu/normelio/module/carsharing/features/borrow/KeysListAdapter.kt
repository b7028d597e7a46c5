/*
 * Binds each key to the evreza module's EvreZaViewHolder, restyles the row for this screen and
 * reports taps to the owner. onCreateViewHolder inflates the evreza key row layout.
 * onBindViewHolder lets the holder fill the row, then applies booking_bg tinted with
 * background_almost_black and attaches the click listener. The list is fixed at construction and
 * nothing here replaces it.
 */
package eu.normelio.module.carsharing.features.borrow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import eu.normelio.model.connectivity.digitalaccess.EvreZaInfoResponse
import eu.normelio.module.carsharing.R
import eu.normelio.module.evreza.adapters.EvreZaViewHolder
import eu.normelio.module.evreza.model.EvreZaItem
import androidx.core.content.ContextCompat

/**
 * Each row shows a EvreZa, but clicks report only its base EvreZaInfoResponse.
 */
internal class KeysListAdapter(
    private val keys: List<EvreZaItem.EvreZa>,
    private val onClick: (EvreZaInfoResponse) -> Unit,
) : RecyclerView.Adapter<EvreZaViewHolder>() {
    override fun getItemCount(): Int = keys.size

    override fun onBindViewHolder(
        holder: EvreZaViewHolder,
        position: Int,
    ) {
        // The background and tint are applied after bind on every bind, so a recycled row always
        // ends up with this screen's styling.
        holder.bind(keys[position])
        holder.itemView.apply {
            this.setBackgroundResource(R.drawable.booking_bg)
            val backgroundColor = ContextCompat.getColorStateList(holder.itemView.context, eu.normelio.module.lynkcotheme.R.color.background_almost_black)
            this.setBackgroundTintList(backgroundColor)
            setOnClickListener {
                onClick(keys[position].base)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): EvreZaViewHolder {
        val view =
            LayoutInflater
                .from(parent.context)
                .inflate(
                    eu.normelio.module.evreza.R.layout.digital_key_list_item_key,
                    parent,
                    false,
                )
        return EvreZaViewHolder(parent.context, view, null)
    }
}
