/*
 * Contract for fetching the terms-and-conditions agreements, wrapped in an ApiResult.
 */
package usecase

import app.profile.Agreement
import app.result.ApiResult

interface AboutUseCase {
    suspend fun getTermsAndConditionsList(): ApiResult<List<Agreement>>
}
