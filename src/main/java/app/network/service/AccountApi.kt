/*
 * Declares Retrofit suspend endpoints for customer accounts: lender and borrower status per market
 * code, reading and updating customer data, updating the profile picture and a country risk check.
 * Each call returns the raw Retrofit Response, so callers must check the HTTP status and body
 * themselves. A non-2xx code does not throw. The paths have no leading slash, so they resolve
 * under the base URL's path.
 */
package app.network.service

import com.jallaza.geely_normelio.reloaded.data.network.models.account.GetCustomerDataResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.account.UpdateCustomerDataRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.account.UpdateCustomerDataResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.account.UpdateProfilePictureRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.account.UpdateProfilePictureResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.GetBorrowerStatusResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.GetLenderStatusResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import retrofit2.Response

/**
 * The interface has no implementation here. Retrofit builds one when it is created from this
 * interface.
 */
interface AccountApi {

    /**
     * A null vin or isCarOwner omits that query parameter from the request.
     */
    @GET("customer/lender/marketCode/{marketCode}/status")
    suspend fun getLenderStatus(
        @Path("marketCode") marketCode: String,
        @Query("vin") vin: String?,
        @Query("isCarOwner") isCarOwner: Boolean?
    ): Response<GetLenderStatusResponse>

    @GET("customer/borrower/marketCode/{marketCode}/status")
    suspend fun getBorrowerStatus(
        @Path("marketCode") marketCode: String
    ): Response<GetBorrowerStatusResponse>

    @PUT("customer/update-customer-data")
    suspend fun updateCustomerData(
        @Body updateCustomerDataRequest: UpdateCustomerDataRequest
    ): Response<UpdateCustomerDataResponse>

    /**
     * isAsync is written into the path as true or false. The response body is read as a plain
     * String, not a model type.
     */
    @GET("customer/riskCheck/country/{country}/isAsync/{isAsync}")
    suspend fun checkRiskCountry(
        @Path("country") country: String,
        @Path("isAsync") isAsync: Boolean
    ): Response<String>

    @PUT("customer/update-profile-picture")
    suspend fun updateProfilePicture(
        @Body updateProfilePictureRequest: UpdateProfilePictureRequest
    ): Response<UpdateProfilePictureResponse>

    @GET("customer/get-customer-data")
    suspend fun getCustomerData(): Response<GetCustomerDataResponse>
}
