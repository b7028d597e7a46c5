/*
 * Gets vehicle and customer details by POSTing a CarInfoRequest to a host-root path. The raw
 * Response comes back for the caller to check.
 */
package app.network.service

import com.jallaza.geely_normelio.reloaded.data.network.models.car.CarInfoRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.car.CarInfoResult

import retrofit2.http.Body
import retrofit2.http.POST

import retrofit2.Response

interface CarInfoApi {
    @POST("/vehicle-customer-detail")
    suspend fun getCarInfo(@Body registrationRequest: CarInfoRequest): Response<CarInfoResult>
}
