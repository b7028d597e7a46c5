package app.carsharing

/**
 * The payment mappers' shared dependency: the component provides one (binding 13) to
 * PaymentUseCaseImpl, which hands it to each CardInfoMapper it builds.
 */
class PaymentMappers
