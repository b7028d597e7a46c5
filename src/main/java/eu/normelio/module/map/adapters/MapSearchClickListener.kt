/*
 * Receives taps on search rows: the device-location row, the charging-stations row, a prediction
 * or a previous destination.
 */
package eu.normelio.module.map.adapters

import com.google.maps.model.AutocompletePrediction
import eu.normelio.module.map.model.SearchDestination

interface MapSearchClickListener {
    fun onGetDeviceLocationClicked()
	fun onGetPrediction(item: AutocompletePrediction)
	fun onGetChargingStationsClicked()
	fun onGetPreviousDestination(destination: SearchDestination)
}
