/*
 * Renders the fuel and battery screen from two sources of model data. The range and
 * average-consumption rows are bound once in onViewCreated to single ModelProperty values and
 * rewritten whenever those values change. Everything else is redrawn from a
 * FuelAndBatteryFragmentUiSnapshot that model.snapshot hands to populateFrom. Each snapshot
 * updates the FuelBatteryProgress view, then the charge status line, then the fuel and battery
 * rows, looking each view up again by id.
 */
package eu.normelio.module.myvehicle.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import eu.normelio.module.lynkcotheme.LynkColor
import eu.normelio.module.lynkcotheme.lynkTextColor
import eu.normelio.module.lynkcotheme.util.timeUtil
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.carmodel.CarInfoModel
import eu.normelio.module.myvehicle.carmodel.FuelAndBatteryFragmentUiSnapshot
import eu.normelio.module.myvehicle.carmodel.FuelAndBatteryModel
import eu.normelio.module.myvehicle.carmodel.getCarType
import eu.normelio.module.myvehicle.carmodel.snapshot
import eu.normelio.module.myvehicle.listenOnValueChange
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.setTint
import eu.normelio.module.myvehicle.utils.invokeIfContextActive
import eu.normelio.module.translation.getTs
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FuelAndBatteryFragment : ModelFragment<FuelAndBatteryModel>(), KoinComponent {

    val carInfoModel: CarInfoModel by inject()
    /**
     * Supplied through Koin rather than created here; the same instance backs both the snapshot
     * callback and the property listeners below.
     */
    override val model: FuelAndBatteryModel by inject()

    /**
     * Keeps textView in step with property: the block given to listenOnValueChange writes
     * property.toString() into it, so the shown format is whatever that property's toString
     * produces.
     */
    private fun listenAndUpdateString(textView: TextView, property: ModelProperty<*>) {
        listenOnValueChange(property) {
            textView.text = property.toString()
        }
    }

    override fun layoutResourceId(): Int = R.layout.fragment_fuel_and_battery

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Registers populateFrom with this fragment as owner; the progress view, status, fuel and
        // battery rows are drawn only through that callback.
        model.snapshot(this, ::populateFrom)

        // Titles are copied once from each property's info and never refreshed; only the values
        // below are listened to.
        this.view!!
            .findViewById<TextView>(R.id.textRange)
            .text = model.totalRange.info.title

        listenAndUpdateString(
            this.view!!.findViewById(R.id.textRangeLeft),
            model.totalRange
        )

        this.view!!.findViewById<TextView>(R.id.textAverageConsumptionTitle).text =
            model.averageFuelConsumption.info.title

        listenAndUpdateString(
            this.view!!.findViewById(R.id.textAverageConsumptionValue),
            model.averageFuelConsumption
        )
    }

    /**
     * The redraw goes through invokeIfContextActive and keeps a fixed order: progress animation,
     * then status, fuel and battery text. Every step reads view!!, so the fragment's view must
     * exist when a snapshot arrives.
     */
    private fun populateFrom(snapshot: FuelAndBatteryFragmentUiSnapshot) = invokeIfContextActive {
        view!!
            .findViewById<FuelBatteryProgress>(R.id.chargingAnimation)
            .update(
                model.getCarType().value,
                snapshot
            )
        populateBatteryChargeStatusText(snapshot)
        populateFuelText(snapshot)
        populateBatteryText(snapshot)
    }

    private fun populateBatteryChargeStatusText(snapshot: FuelAndBatteryFragmentUiSnapshot) {
        // The when is an expression over BatteryState, so adding an enum value will not compile
        // until it gets a branch here. Only CHARGING builds its text from the snapshot; UNKNOWN
        // clears the status to an empty string in light grey.
        val (text, color) = when (snapshot.batteryState) {
            FuelAndBatteryModel.BatteryState.FULLY_CHARGED -> {
                getTs(R.string.mycar_fuel_and_battery_fully_charged) to LynkColor.BLUE
            }
            FuelAndBatteryModel.BatteryState.CHARGING -> {
                resolveChargingText(snapshot) to LynkColor.BLUE
            }
            FuelAndBatteryModel.BatteryState.PLUGGED_IN_NOT_CHARGING -> {
                getTs(R.string.mycar_fuel_and_battery_plugged_in_not_charging) to LynkColor.WHITE
            }
            FuelAndBatteryModel.BatteryState.NOT_PLUGGED_IN -> {
                getTs(R.string.mycar_fuel_and_battery_not_plugged_in) to LynkColor.LIGHT_GREY
            }
            FuelAndBatteryModel.BatteryState.UNKNOWN -> {
                "" to LynkColor.LIGHT_GREY
            }
        }

        view!!.findViewById<TextView>(R.id.textStatus).text = text
        view!!.findViewById<TextView>(R.id.textStatus).lynkTextColor(color)
    }

    private fun resolveChargingText(snapshot: FuelAndBatteryFragmentUiSnapshot): String {
        // Null means there is no estimate, so only the charging label is shown.
        val minutesToFullyCharged = snapshot.timeToFullyChargedMinutes

        return if (minutesToFullyCharged != null) {
            // With a value such as 45, the result is the charging label, a dash, timeUtil's
            // rendering of 45 minutes, and then the "left" label.
            val displayTime = timeUtil.minutesToDisplayString(minutesToFullyCharged.toLong())
            "${getTs(R.string.mycar_fuel_and_battery_charging)} - $displayTime ${getTs(R.string.mycar_fuel_and_battery_left)}"
        } else {
            getTs(R.string.mycar_fuel_and_battery_charging).toString()
        }
    }

    private fun populateBatteryText(snapshot: FuelAndBatteryFragmentUiSnapshot) {
        view!!.findViewById<TextView>(R.id.textBattery).text =
            "${getTs(R.string.mycar_fuel_and_battery_battery)} ${snapshot.battery.message}"
        // The battery icon is always tinted blue, whatever the charge; only its visibility depends
        // on the snapshot.
        val color = eu.normelio.module.lynkcotheme.R.color.blue
        view!!.findViewById<ImageView>(R.id.iconBattery).setTint(color)
        // INVISIBLE rather than GONE keeps the row's space in the layout when battery info is
        // hidden; the text and the icon are toggled together.
        val visibility = if (snapshot.battery.hidden) View.INVISIBLE else View.VISIBLE
        view!!.findViewById<TextView>(R.id.textBattery).visibility = visibility
        view!!.findViewById<ImageView>(R.id.iconBattery).visibility = visibility
    }

    private fun populateFuelText(snapshot: FuelAndBatteryFragmentUiSnapshot) {
        view!!.findViewById<TextView>(R.id.textFuel).text =
            "${getTs(R.string.mycar_fuel_and_battery_fuel)} ${snapshot.fuel.message}"
        // lowFuelOrRange switches the fuel icon to the error colour; otherwise it stays light
        // grey.
        val color = if (snapshot.lowFuelOrRange) eu.normelio.module.lynkcotheme.R.color.error else eu.normelio.module.lynkcotheme.R.color.light_grey
        view!!.findViewById<ImageView>(R.id.iconFuel).setTint(color)
        val visibility = if (snapshot.fuel.hidden) View.INVISIBLE else View.VISIBLE
        view!!.findViewById<TextView>(R.id.textFuel).visibility = visibility
        view!!.findViewById<ImageView>(R.id.iconFuel).visibility = visibility
    }
}
