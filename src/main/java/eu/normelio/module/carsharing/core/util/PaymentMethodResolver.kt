/*
 * Reports whether a payment account exists from the latest value in stripeliveData, which other
 * code sets. Only InitStatus.SUCCEED counts, so a null value or any other status gives false.
 */
package eu.normelio.module.carsharing.core.util

import androidx.lifecycle.MutableLiveData
import app.core.InitStatus
import eu.normelio.module.log.logInfo
import eu.normelio.module.log.api.logTag
import org.koin.core.component.KoinComponent

class PaymentMethodResolver : KoinComponent {

    internal val stripeliveData = MutableLiveData<InitStatus>()

    fun hasAccount(): Boolean {
        val currValue = stripeliveData.value
        logInfo(tag) { "Stripe feature enabled, looking at stripeLiveData. Current value: $currValue" }

        return currValue == InitStatus.SUCCEED
    }

    companion object {
        val tag = logTag("PAYMENT_METHOD_RESOLVER")
    }

}
