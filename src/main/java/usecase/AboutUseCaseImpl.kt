package usecase

import app.carsharing.AgreementMapper
import app.repository.AgreementRepository
import app.profile.Agreement
import app.result.ApiResult

/**
 * Every call fetches from the api; nothing is cached in this class.
 */
class AboutUseCaseImpl(
    private val api: AgreementRepository,
    private val repository: AgreementMapper) : AboutUseCase {
    override suspend fun getTermsAndConditionsList(): ApiResult<List<Agreement>> {
        // Converts the response agreements into agreements with their resolved types.
        return repository.mapFromEntityRequestState(api.getTermsAndConditions())
    }
}
