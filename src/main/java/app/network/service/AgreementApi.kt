/*
 * Declares POST endpoints for terms-and-conditions agreements: listing them, saving an account's
 * agreement binding and fetching that binding. The two reads also use POST. A leading slash makes
 * each path absolute from the host root, replacing any path in the base URL.
 */
package app.network.service

import com.jallaza.geely_normelio.reloaded.data.network.models.agreement.AgreementApiRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.agreement.AgreementResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.agreement.SaveAgreementApiRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.agreement.SaveAgreementResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.agreement.TcResponseAgreement

import retrofit2.http.Body
import retrofit2.http.POST

import retrofit2.Response

interface AgreementApi {
    @POST("/api/tc-agreement-list")
    suspend fun getTcAgreementList(): Response<List<TcResponseAgreement>>

    @POST("/api/account-agreement-binding")
    suspend fun saveAccountAgreementBinding(
        @Body saveAgreementApiRequest: SaveAgreementApiRequest
    ): Response<SaveAgreementResponse>

    @POST("/api/fetch-account-agreement-binding")
    suspend fun fetchAccountAgreementBinding(
        @Body agreementApiRequest: AgreementApiRequest
    ): Response<AgreementResponse>
}
