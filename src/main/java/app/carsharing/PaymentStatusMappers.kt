package app.carsharing

/**
 * The risk-check status mappers' shared dependency: the component provides one (binding 9) to
 * CarSharingSetupUseCaseImpl, which hands it to each PaymentStatusMapper it builds.
 */
class PaymentStatusMappers
