/*
 * Binds the LynkRoutingTable contract to concrete classes from the lynkrouting package, so code
 * holding the table can look up each screen's class without importing it.
 */
package eu.normelio.module.myvehicle

import eu.normelio.module.myvehicle.lynkrouting.LynkCarSoftwareActivity
import eu.normelio.module.myvehicle.lynkrouting.LynkDoorsAndWindowsActivity
import eu.normelio.module.myvehicle.lynkrouting.LynkRoutingClimateActivity
import eu.normelio.module.myvehicle.lynkrouting.LynkRoutingFuelAndBatteryActivity
import eu.normelio.module.myvehicle.lynkrouting.LynkRoutingMyCarActivity
import eu.normelio.module.myvehicle.lynkrouting.LynkRoutingTable
import eu.normelio.module.myvehicle.lynkrouting.LynkRoutingTheftAlarmActivity
import eu.normelio.module.myvehicle.lynkrouting.LynkRoutingWarningsActivity

/**
 * This class holds no state, because every property is a fixed class constant, so any instance
 * gives the same answers.
 */
internal class LynkRoutingTableImpl : LynkRoutingTable {
    /**
     * Each value is a Java Class reference, not an instance, so nothing is created until a caller
     * uses it.
     */
    override val carSoftwareActivity = LynkCarSoftwareActivity::class.java
    override val doorsAndWindowsActivity = LynkDoorsAndWindowsActivity::class.java
    override val warningsActivity = LynkRoutingWarningsActivity::class.java
    override val myCarActivity = LynkRoutingMyCarActivity::class.java
    override val fuelAndBatteryActivity = LynkRoutingFuelAndBatteryActivity::class.java
    override val theftAlarmActivity = LynkRoutingTheftAlarmActivity::class.java
    override val climateActivity = LynkRoutingClimateActivity::class.java
}
