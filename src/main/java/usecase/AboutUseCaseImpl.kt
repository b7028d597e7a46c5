package usecase

import app.carsharing.AboutRepository
import app.data.AboutApi
import app.profile.Agreement
import app.result.ApiResult

/**
 * Every call fetches from the api; nothing is cached in this class.
 */
class AboutUseCaseImpl(
    private val api: AboutApi,
    private val repository: AboutRepository) : AboutUseCase {
    override suspend fun getTermsAndConditionsList(): ApiResult<List<Agreement>> {
        // Converts the response agreements into agreements with their resolved types.
        return repository.mapFromEntityRequestState(api.getTermsAndConditions())
    }
}
