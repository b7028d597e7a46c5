package app.profile

data class SavePaymentMethodStatus(
    val is3DSRequired : Boolean,
    val redirectUrl: String?,
    val registrationToken: String?,

    val bankCardId: Int?
)
