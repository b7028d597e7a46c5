/*
 * RecyclerView adapter over a mixed list of keys and car bindings, with a view holder for each
 * item subtype. updateList replaces the whole list. updateCarBindingState swaps matching bindings
 * for copies with a new state. Both refresh every row. Edit clicks go to the listener from
 * setListener, and switch toggles go to onKeyBindingChange. Both are read when holders are
 * created, so they must be set before the rows are created.
 */
package eu.normelio.module.evreza.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import eu.normelio.module.evreza.R
import eu.normelio.module.evreza.evreZaDependency
import eu.normelio.module.evreza.extensions.hide
import eu.normelio.module.evreza.extensions.show
import eu.normelio.module.evreza.model.EvreZaItem
import eu.normelio.module.evreza.model.EvreZaState
import eu.normelio.module.evreza.model.EvreZaState.ASK
import eu.normelio.module.evreza.model.EvreZaState.OFF
import eu.normelio.module.evreza.model.EvreZaState.ON
import eu.normelio.module.evreza.model.EvreZaState.PENDING_ACTIVATION
import eu.normelio.module.evreza.model.EvreZaState.PENDING_REMOVAL
import eu.normelio.module.evreza.model.EvreZaState.UPDATE_ERROR
import eu.normelio.module.evreza.model.EvreZaState.WAITING
import androidx.core.content.ContextCompat
import eu.normelio.module.lynkcotheme.R as ThemeR

internal class KeysListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The two view type ids link getItemViewType to onCreateViewHolder and must stay the same in
     * both.
     */
    private val ITEM_VIEW_TYPE_KEY = 0
    private val ITEM_VIEW_TYPE_CAR_BINDING = 1
    private var editKeyListener: EditKeyListener? = null
    /** Callback invoked when the switch of a car binding is clicked */
    var onKeyBindingChange: ((binding: EvreZaItem.EvreZaCarBinding, activeStatus: Boolean) -> Unit)? =
        null

    override fun getItemCount(): Int {
        return keys.size
    }

    /**
     * Owned by the adapter; only updateList and updateCarBindingState change it.
     */
    private val keys: MutableList<EvreZaItem> = mutableListOf()

    /**
     * Covers both EvreZaItem subtypes, so every position maps to one of the two view types.
     */
    override fun getItemViewType(position: Int) = when (keys[position]) {
        is EvreZaItem.EvreZa -> ITEM_VIEW_TYPE_KEY
        is EvreZaItem.EvreZaCarBinding -> ITEM_VIEW_TYPE_CAR_BINDING
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on the holder having been created for the view type of this same
        // position.
        when (holder) {
            is EvreZaViewHolder -> holder.bind(keys[position] as EvreZaItem.EvreZa)
            is CarBindingViewHolder -> holder.bind(keys[position] as EvreZaItem.EvreZaCarBinding)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ITEM_VIEW_TYPE_KEY -> {

                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.digital_key_list_item_key, parent, false)
                // The listener is captured now, so a holder created before setListener keeps null
                // and hides its edit button.
                EvreZaViewHolder(parent.context, view, editKeyListener)
            }

            ITEM_VIEW_TYPE_CAR_BINDING -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view =
                    layoutInflater.inflate(R.layout.digital_key_list_item_car_binding, parent, false)
                CarBindingViewHolder(view, onKeyBindingChange)
            }

            else -> throw ClassCastException("Unknown viewType $viewType")
        }

    /** Updates the [EvreZaState] of a [EvreZaItem.EvreZaCarBinding] */
    fun updateCarBindingState(keyId: String, vin: String, state: EvreZaState) {
        // Matches on both key id and VIN. Replacing an element by index does not change the list
        // size, so the iteration continues. For example, key K bound to two cars updates only the
        // row with the given VIN.
        keys.forEachIndexed { index, evreZaItem ->
            if (evreZaItem is EvreZaItem.EvreZaCarBinding && evreZaItem.key.keyId == keyId && evreZaItem.vin == vin) {
                keys[index] = EvreZaItem.EvreZaCarBinding(
                    evreZaItem.key,
                    evreZaItem.vin,
                    evreZaItem.reg,
                    evreZaItem.ownerName,
                    state,
                    evreZaItem.isBorrowed
                )
            }
        }
        notifyDataSetChanged() // will trigger onBind, update the state
    }

    /**
     * Shows one car binding row: a title, a subtitle, and either a switch or a status text,
     * depending on the binding's EvreZaState.
     */
    internal class CarBindingViewHolder(
        itemView: View,
        /** @param activeStatus true to have the digital binding key active, false to disabled */
        private val onKeyBindingChange: ((binding: EvreZaItem.EvreZaCarBinding, activeStatus: Boolean) -> Unit)?
    ) :
        RecyclerView.ViewHolder(itemView) {
        companion object {
            /** The key switch of a car binding row. */
            fun onSwitchClicked(holder: CarBindingViewHolder, item: EvreZaItem.EvreZaCarBinding, view: View) =
                holder.onSwitchClicked(item, view)
        }

        private val title: TextView = itemView.findViewById(R.id.title)
        private val subtitle: TextView = itemView.findViewById(R.id.subtitle)
        private val state: TextView = itemView.findViewById(R.id.keyState)
        private val switch: SwitchCompat = itemView.findViewById(R.id.keySwitch)
        private val keyActivated: TextView = itemView.findViewById(R.id.textKeyActivated)

        // click on the switch is allowed or not, unless car/binding is in transition
        private var clickEnabled = false

        private fun bindTextColor(view: TextView, @ColorRes colorRes: Int) {
            view.setTextColor(ContextCompat.getColor(itemView.context, colorRes))
        }

        private fun bindTranslated(@StringRes stringRes: Int): String =
            evreZaDependency.lynkLocalizedStringForKey(stringRes)

        fun bind(item: EvreZaItem.EvreZaCarBinding) {
            // Set again on every bind so that the click reports the item currently shown in this
            // recycled holder.
            switch.setOnClickListener {
                onSwitchClicked(item, it)
            }

            // We always display the reg, but if unavailable, display the vin
            val titleText = when {
                item.reg != null -> item.reg
                else -> item.vin
            }
            // A borrowed car shows a localized label instead of the registration or VIN.
            title.text = if (item.isBorrowed) {
                bindTranslated(R.string.digital_key_borrowed_cars)
            } else {
                titleText
            }

            subtitle.text =
                if (item.isBorrowed) "" else item.ownerName ?: "" // Using isBorrowed as flag to display "Borrowed car". Displaying an empty subtitle.
            // ON and OFF give an enabled switch. Pending states show a disabled, half-transparent
            // switch at the target position with blue text. UPDATE_ERROR shows a checked, enabled
            // switch with error-colored text. ASK and WAITING hide the switch and show a status
            // text.
            when (item.state) {
                ON, OFF -> {
                    switch.alpha = 1f
                    switch.isEnabled = true
                    // The switch is checked only for ON; for example, OFF gives an unchecked but
                    // clickable switch.
                    switch.isChecked = item.state == ON
                    clickEnabled =
                        true // see 1st comment on the var above. Used in case a previous state was blocking, then one is not anymore
                    switch.show()
                    keyActivated.hide()
                    state.hide()
                }

                // PENDING_ACTIVATION shows the switch already on but greyed out, and blocks clicks
                // until the state changes.
                PENDING_ACTIVATION -> {
                    switch.isEnabled = false
                    clickEnabled = false
                    switch.isChecked = true
                    switch.alpha = 0.5f
                    switch.show()
                    state.hide()
                    keyActivated.text = bindTranslated(R.string.digital_key_key_pending)
                    bindTextColor(keyActivated, ThemeR.color.blue)
                    keyActivated.show()
                }

                PENDING_REMOVAL -> {
                    switch.isEnabled = false
                    clickEnabled = false
                    switch.isChecked = false
                    switch.alpha = 0.5f
                    switch.show()
                    state.hide()
                    keyActivated.text = bindTranslated(R.string.digital_key_deactivating_key)
                    bindTextColor(keyActivated, ThemeR.color.blue)
                    keyActivated.show()
                }

                UPDATE_ERROR -> {
                    switch.isEnabled = true
                    clickEnabled = true
                    switch.isChecked = true
                    switch.alpha = 1f
                    keyActivated.text = bindTranslated(R.string.digital_key_deactivate_key_error)
                    bindTextColor(keyActivated, ThemeR.color.error)
                    keyActivated.show()
                }

                // ASK shows the ask-for-access text; WAITING shows the awaiting-owner text.
                ASK, WAITING -> {
                    switch.isEnabled = false
                    switch.hide()
                    state.text = bindTranslated(
                        when (item.state) {
                            ASK -> R.string.digital_key_ask_for_access
                            else -> R.string.digital_key_awaiting_owner
                        }
                    )
                    state.show()
                }

                else -> {}
            }
        }

        fun onSwitchClicked(item: EvreZaItem.EvreZaCarBinding, view: View) {
            if (clickEnabled) {
                // A CompoundButton toggles before its click listener runs, so isChecked is already
                // the new value. A view that is not a CompoundButton returns without calling back.
                val checkedState = (view as? CompoundButton)?.isChecked ?: return
                onKeyBindingChange?.invoke(item, checkedState)
            }
        }
    }

    /**
     * Only holders created after this call receive the listener.
     */
    fun setListener(editKeyListener: EditKeyListener) {
        this.editKeyListener = editKeyListener
    }

    /**
     * Replaces every item and refreshes all rows; holders that already exist keep the listeners
     * they were created with.
     */
    fun updateList(list: List<EvreZaItem>) {
        keys.clear()
        keys.addAll(list)
        notifyDataSetChanged()
    }
}
