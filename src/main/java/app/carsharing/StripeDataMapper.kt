package app.carsharing

/**
 * The component's binding 40, which it hands to StripeUseCaseImpl; the use case keeps it and
 * calls nothing on it.
 */
class StripeDataMapper
