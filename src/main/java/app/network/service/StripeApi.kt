/*
 * Declares lender endpoints for a Stripe account: creating it and fetching an onboarding link and
 * a login link. All three POST the same StripeAccountRequest type and differ only in path and
 * response type.
 */
package app.network.service

import com.jallaza.geely_normelio.reloaded.data.network.models.stripe.CreateStripeAccountResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.stripe.GetStripeLoginLinkResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.stripe.GetStripeWebFlowLinkResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.stripe.StripeAccountRequest

import retrofit2.http.Body
import retrofit2.http.POST

import retrofit2.Response

interface StripeApi {
    @POST("/lender/account/create")
    suspend fun createAccount(@Body requestData: StripeAccountRequest): Response<CreateStripeAccountResponse>

    /**
     * Each path starts with a slash, so it resolves from the host root.
     */
    @POST("/lender/account/onboarding/link")
    suspend fun getOnboardingLink(@Body requestData: StripeAccountRequest): Response<GetStripeWebFlowLinkResponse>

    @POST("/lender/account/login/link")
    suspend fun getLoginLink(@Body requestData: StripeAccountRequest): Response<GetStripeLoginLinkResponse>

}
