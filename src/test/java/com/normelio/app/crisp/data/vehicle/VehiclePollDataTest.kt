package com.normelio.app.crisp.data.vehicle

import app.apiresult.ApiResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The polled car data that home and the car pages read, cached per vin. */
class VehiclePollDataTest {

    /** Signing out after no car was selected (a null vin emitted) still drops the car's cached address. */
    @Test
    fun clearingAfterNoCarDropsTheCachedAddress() = runBlocking {
        val poll = VehiclePollData()
        poll.setVehicleAddress("NLO0STUBCAR000001", ApiResult.Success("Drottningtorget 5, Gothenburg"))
        poll.emitCachedData(null)
        poll.clearAllCachedData()
        poll.emitCachedData("NLO0STUBCAR000001")
        assertEquals(ApiResult.Empty, poll.vehicleAddressFlow.first())
    }
}
