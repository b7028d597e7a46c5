package app.repository

import app.network.ApiResult
import com.jallaza.geely_normelio.reloaded.data.network.models.car.CarInfoResult

/** Reads the customer's details of one car by vin (CarInfoRepositoryImpl). */
interface CarInfoRepository {
    suspend fun getCarInfo(vin: String): ApiResult<CarInfoResult>
}
