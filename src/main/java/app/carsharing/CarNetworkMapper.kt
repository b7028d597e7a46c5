package app.carsharing

/**
 * The component's binding 47, which it hands to MembershipUseCaseImpl; the use case keeps it and
 * calls nothing on it.
 */
class CarNetworkMapper
