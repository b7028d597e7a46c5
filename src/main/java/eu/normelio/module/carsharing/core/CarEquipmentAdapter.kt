/*
 * Binds one row per Equipment value, in enum order, and shows a checkbox or a switch depending on
 * the selector type. Chosen items are kept in a list seeded from the initial selection. Each
 * toggle adds or removes that row's equipment, then calls onChange so the owner can read
 * selectedEquipment.
 */
package eu.normelio.module.carsharing.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import eu.normelio.model.connectivity.carsharing.Equipment
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.util.StringUtils

import org.koin.java.KoinJavaComponent.inject

class CarEquipmentAdapter(
    private val selectorType: EquipmentSelector,
    private val initialList: List<Equipment>,
    private val onChange: () -> Unit
) : RecyclerView.Adapter<CarEquipmentViewHolder>() {

    private val carSharing: CarSharing by inject(CarSharing::class.java)

    private val m_selectedEquipment = mutableListOf<Equipment>().apply { addAll(initialList) }
    /**
     * Read-only view of the same list, so it reflects later toggles.
     */
    val selectedEquipment: List<Equipment> = m_selectedEquipment

    override fun getItemCount() = Equipment.values().size

    override fun onBindViewHolder(holder: CarEquipmentViewHolder, position: Int) {

        val equipment = Equipment.values()[position]
        val checked = m_selectedEquipment.contains(equipment)

        holder.equipName.text = carSharing.lynkLocalizedStringForKey(StringUtils.getEquipmentStringId(equipment))
        // Listeners are cleared first because a recycled holder still carries the previous row's
        // listener. Setting isChecked would otherwise fire it and change another item's selection.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.switch.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = checked
        holder.switch.isChecked = checked

        holder.checkBox.visibility = if (selectorType == EquipmentSelector.CheckBox) View.VISIBLE else View.GONE
        holder.switch.visibility = if (selectorType == EquipmentSelector.Slider) View.VISIBLE else View.GONE

        val listener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The guard keeps each item in the list at most once.
                if(!m_selectedEquipment.contains(equipment)) m_selectedEquipment.add(equipment)
            } else {
                m_selectedEquipment.remove(equipment)
            }
            onChange.invoke()
        }

        holder.checkBox.setOnCheckedChangeListener(listener)
        holder.switch.setOnCheckedChangeListener(listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarEquipmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_car_equipment, parent, false)
        return CarEquipmentViewHolder(view)
    }
}
