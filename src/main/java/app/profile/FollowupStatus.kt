package app.profile

/** The payment-method follow-up status under the name the mapper and the use case give it. */
typealias FollowupStatus = SavePaymentMethodFollowupStatus
