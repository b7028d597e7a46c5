/*
 * Fetches car information by sending the VIN in a CarInfoRequest and returns the response as an
 * ApiResult through the inherited apiCall.
 */
package app.repository.datasource

import app.network.service.CarInfoApi
import app.repository.CarInfoRepository
import com.jallaza.geely_normelio.reloaded.data.network.models.car.CarInfoRequest

class CarInfoRepositoryImpl(
    private val api: CarInfoApi
) : BaseRepositoryImpl(), CarInfoRepository {

    override suspend fun getCarInfo(vin: String) =
        apiCall { api.getCarInfo(CarInfoRequest(vin)) }
}
