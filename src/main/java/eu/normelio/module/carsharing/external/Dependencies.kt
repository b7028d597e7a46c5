/*
 * Declares the calls the carsharing code makes for account data, payment methods, recommended
 * prices, vehicle VINs, localized strings, market currencies, credentials and the active vehicle.
 * Only the two payment fetches are suspend functions, so they must be called from a coroutine.
 * Every other member is a plain call.
 */
package eu.normelio.module.carsharing.external

import eu.normelio.model.connectivity.carsharing.UserRequest
import eu.normelio.model.connectivity.carsharing.VehiclePrice
import eu.normelio.module.carsharing.core.data.Currency
import eu.normelio.module.payment.response.PaymentMethodData

interface Dependencies {
    // Accounts dependencies
    fun userEmail(): String
    fun userInfo(): UserRequest
    suspend fun fetchPaymentMethods(): List<PaymentMethodData>?
    suspend fun fetchSelectedPaymentMethod(): PaymentMethodData?
    fun getRecommendedPrice(market: String): VehiclePrice
    fun vins(): List<String>

    // Other dependencies
    fun lynkLocalizedStringForKey(stringId: Int, vararg formatArgs: Any?): String
    fun lynkLocalizedQuantityStringForKey(stringId: Int, quantity: Int, vararg formatArgs: Any?): String
    fun getCurrencyForMarket(market: String?): String
    fun getCurrencyEnumForMarket(market: String?): Currency
    fun accessToken(): String
    fun accountId(): String
    fun setActiveVin(vin: String)
}
