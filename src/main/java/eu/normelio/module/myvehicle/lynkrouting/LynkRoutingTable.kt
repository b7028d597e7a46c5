package eu.normelio.module.myvehicle.lynkrouting

/**
 * Maps each vehicle screen to its routing activity. Each getter is typed to exactly one activity
 * class.
 */
interface LynkRoutingTable {
  fun getMyCarActivity(): Class<LynkRoutingMyCarActivity>
  fun getClimateActivity(): Class<LynkRoutingClimateActivity>
  fun getWarningsActivity(): Class<LynkRoutingWarningsActivity>
  fun getFuelAndBatteryActivity(): Class<LynkRoutingFuelAndBatteryActivity>
  fun getCarSoftwareActivity(): Class<LynkCarSoftwareActivity>
  fun getTheftAlarmActivity(): Class<LynkRoutingTheftAlarmActivity>
  fun getDoorsAndWindowsActivity(): Class<LynkDoorsAndWindowsActivity>
}
