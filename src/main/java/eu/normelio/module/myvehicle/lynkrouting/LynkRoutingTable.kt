/*
 * Declares one Class reference for each of seven Lynk routing activities. Each property is typed
 * to its exact activity class, so an implementation can supply nothing else, and all seven extend
 * MyVehicleBaseActivity.
 */
package eu.normelio.module.myvehicle.lynkrouting

interface LynkRoutingTable {
  val myCarActivity: Class<LynkRoutingMyCarActivity>
  val climateActivity: Class<LynkRoutingClimateActivity>
  val warningsActivity: Class<LynkRoutingWarningsActivity>
  val fuelAndBatteryActivity: Class<LynkRoutingFuelAndBatteryActivity>
  val carSoftwareActivity: Class<LynkCarSoftwareActivity>
  val theftAlarmActivity: Class<LynkRoutingTheftAlarmActivity>
  val doorsAndWindowsActivity: Class<LynkDoorsAndWindowsActivity>
}
