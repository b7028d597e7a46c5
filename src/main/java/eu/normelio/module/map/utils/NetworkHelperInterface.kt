/*
 * Exposes only the read-only connectivity LiveData, so consumers can observe it but cannot post
 * values.
 */
package eu.normelio.module.map.utils

import androidx.lifecycle.LiveData

interface NetworkHelperInterface {
    val onNetworkAvailabilityChangeLiveData: LiveData<Boolean>
}
