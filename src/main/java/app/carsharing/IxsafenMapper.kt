/*
 * Holds the enum translations shared by the Ixsafen mappers: rejection reasons into
 * IxsafenCheckReason, and check result types into CheckOutcome. Both functions return null for
 * null input and for any value they do not list, so an unexpected network value never throws here.
 */
package app.carsharing

import app.profile.CheckOutcome
import app.profile.IxsafenCheckReason
import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenCheckDetailsRejectionReason
import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenCheckDetailsResponseResultType

object IxsafenMapper {
    @JvmStatic
    fun mapRejectionReason(reason: IxsafenCheckDetailsRejectionReason?): IxsafenCheckReason? {
        return when (reason) {
            IxsafenCheckDetailsRejectionReason.EMPTY_INFORMATION_RECEIVED_FROM_IXSAFEN -> IxsafenCheckReason.EMPTY_INFORMATION_RECEIVED_FROM_IXSAFEN
            IxsafenCheckDetailsRejectionReason.CAR_SHARING_DOCUMENT_INVALID -> IxsafenCheckReason.CAR_SHARING_DOCUMENT_INVALID
            IxsafenCheckDetailsRejectionReason.CAR_SHARING_LICENSE_EXPIRED -> IxsafenCheckReason.CAR_SHARING_LICENSE_EXPIRED
            IxsafenCheckDetailsRejectionReason.CAR_SHARING_DOCUMENT_INFORMATION_NOT_VALID -> IxsafenCheckReason.CAR_SHARING_DOCUMENT_INFORMATION_NOT_VALID
            IxsafenCheckDetailsRejectionReason.CAR_SHARING_INVALID_BIRTH_DATE -> IxsafenCheckReason.CAR_SHARING_INVALID_BIRTH_DATE
            IxsafenCheckDetailsRejectionReason.CAR_SHARING_LICENSE_COUNTRY_NOT_SUPPORTED -> IxsafenCheckReason.CAR_SHARING_LICENSE_COUNTRY_NOT_SUPPORTED
            IxsafenCheckDetailsRejectionReason.CAR_SHARING_POLITICAL_EXPOSED_NOT_PASSED -> IxsafenCheckReason.CAR_SHARING_POLITICAL_EXPOSED_NOT_PASSED
            IxsafenCheckDetailsRejectionReason.CAR_SHARING_FACIAL_SIMILARITY_NOT_PASSED -> IxsafenCheckReason.CAR_SHARING_FACIAL_SIMILARITY_NOT_PASSED
            // Branch order does not change any result here: when matches by equality, so null
            // sitting before the watch-list case is harmless.
            null -> null
            IxsafenCheckDetailsRejectionReason.CAR_SHARING_WATCH_LIST_NOT_PASSED -> IxsafenCheckReason.CAR_SHARING_WATCH_LIST_NOT_PASSED
            else -> null
        }
    }

    @JvmStatic
    fun mapResultType(input: IxsafenCheckDetailsResponseResultType?): CheckOutcome? {
        // Example: CLEAR gives CLEAR and CONSIDER gives CONSIDER; null or any other result type
        // gives null.
        return when (input) {
            IxsafenCheckDetailsResponseResultType.CLEAR -> CheckOutcome.CLEAR
            IxsafenCheckDetailsResponseResultType.CONSIDER -> CheckOutcome.CONSIDER
            null -> null
            else -> null
        }
    }
}
