package usecase

import app.apiresult.ApiResult
import com.normelio.app.crisp.data.cloud.HelpAndSupport
import com.normelio.app.crisp.data.cloud.LegalDocuments
import kotlinx.coroutines.flow.Flow

/**
 * Both methods return the flows directly (null while there is no app container) and are not
 * suspend functions.
 */
interface HelpAndLegalUseCase {
    fun getHelpAndSupport(): Flow<ApiResult<HelpAndSupport?>>?
    fun getLegalDocuments(): Flow<ApiResult<LegalDocuments?>>?
}
