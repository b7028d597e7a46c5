/*
 * Declares endpoints for payment cards and methods: a card information lookup, a payment security
 * token, switching the primary card, and saving a borrower's payment method, followed by a
 * separate followup call. The first three paths start with a slash and resolve from the host root.
 * The two borrower paths are relative to the base URL.
 */
package app.network.service

import com.jallaza.geely_normelio.reloaded.data.network.models.payment.CardInfoResult
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.GetCardInfoRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.GetPaymentTokenRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.GetPaymentTokenResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.SavePaymentMethodFollowupRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.SavePaymentMethodFollowupResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.SavePaymentMethodRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.SavePaymentMethodResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.UpdateCardPayRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.payment.UpdateCardPayResponse

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

import retrofit2.Response

interface PaymentApi {
    @POST("/get-card-information")
    suspend fun getCardInformation(
        @Body getCardInfoRequest: GetCardInfoRequest
    ): Response<CardInfoResult>

    /**
     * The token is fetched with POST, and the request body carries its inputs.
     */
    @POST("/payment-security-token")
    suspend fun getPaymentSecurityToken(
        @Body getPaymentTokenRequest: GetPaymentTokenRequest
    ): Response<GetPaymentTokenResponse>

    @PUT("/update-primary-card")
    suspend fun updatePrimaryCard(
        @Body updateCardPayRequest: UpdateCardPayRequest
    ): Response<UpdateCardPayResponse>

    /**
     * The save and followup calls take different request types. The followup's parameter name
     * repeats savePaymentMethodRequest, but its type is SavePaymentMethodFollowupRequest.
     */
    @POST("borrower/save-payment-method")
    suspend fun savePaymentMethod(
        @Body savePaymentMethodRequest: SavePaymentMethodRequest
    ): Response<SavePaymentMethodResponse>

    @POST("borrower/save-payment-method/followup")
    suspend fun savePaymentMethodFollowup(
        @Body savePaymentMethodRequest: SavePaymentMethodFollowupRequest
    ): Response<SavePaymentMethodFollowupResponse>
}
