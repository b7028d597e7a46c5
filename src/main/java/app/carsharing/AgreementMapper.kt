package app.carsharing

/**
 * The agreement mappers' shared dependency: the component provides one (binding 23) to
 * AgreementUseCaseImpl, which hands it to each AgreementResponseMapper it builds.
 */
class AgreementMapper
