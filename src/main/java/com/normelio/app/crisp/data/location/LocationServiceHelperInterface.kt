package com.normelio.app.crisp.data.location

import androidx.lifecycle.LiveData

/**
 * Exposes only read-only LiveData; new values come from the implementation.
 */
interface LocationServiceHelperInterface {

    /**
     * Returns an observable for observing if location is turned on or off
     */
    val onLocationServiceAvailabilityLiveData: LiveData<Boolean>

}
