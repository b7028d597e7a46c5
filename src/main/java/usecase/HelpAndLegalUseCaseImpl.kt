package usecase

import app.apiresult.ApiResult
import com.normelio.app.crisp.data.cloud.HelpAndSupport
import com.normelio.app.crisp.data.cloud.LegalDocuments
import domain.CloudDataRepository
import kotlinx.coroutines.flow.Flow

/**
 * Pure delegation: CloudDataRepository results are returned unchanged, with no mapping, caching or error
 * handling here.
 */
class HelpAndLegalUseCaseImpl(private val supportService: CloudDataRepository) : HelpAndLegalUseCase {

    override fun getHelpAndSupport(): Flow<ApiResult<HelpAndSupport?>>? {
        return supportService.helpAndSupportFlow()
    }

    override fun getLegalDocuments(): Flow<ApiResult<LegalDocuments?>>? {
        return supportService.legalDocumentsFlow()
    }
}
