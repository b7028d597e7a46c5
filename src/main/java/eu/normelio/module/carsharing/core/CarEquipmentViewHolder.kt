/*
 * Holds the name label and both selection controls of an equipment row; CarEquipmentAdapter shows
 * only one of the two controls, picked by the selector type.
 */
package eu.normelio.module.carsharing.core

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.checkbox.MaterialCheckBox

import eu.normelio.module.carsharing.R

class CarEquipmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val equipName = itemView.findViewById<TextView>(R.id.equipmentName)
    val checkBox = itemView.findViewById<MaterialCheckBox>(R.id.equipmentCheckBox)
    val switch = itemView.findViewById<SwitchCompat>(R.id.equipmentSwitch)
}
