/*
 * Declares the suspending identity-check steps, each returning an ApiResult: applicant creation,
 * SDK token and check creation by applicant id, and details by check id.
 */
package usecase

import app.profile.IxsafenCheckDetails
import app.profile.PersonalInfo
import app.network.ApiResult

interface IxsafenUseCase {
    suspend fun createApplicant(fields: PersonalInfo): ApiResult<String>
    suspend fun generateSdkToken(applicantId: String): ApiResult<String>
    suspend fun createCheck(applicantId: String): ApiResult<String>
    suspend fun checkDetails(checkId: String): ApiResult<IxsafenCheckDetails>
}
