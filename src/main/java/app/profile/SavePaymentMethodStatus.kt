/*
 * Holds a required boolean flag plus nullable redirect URL, registration token and card id.
 */
package app.profile

data class SavePaymentMethodStatus(
    val threeDSRequired : Boolean,
    val redirectUrl: String?,
    val registrationToken: String?,

    val bankCardId: Int?
)
