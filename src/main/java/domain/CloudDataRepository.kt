package domain

import app.apiresult.ApiResult
import com.normelio.app.crisp.data.cloud.HelpAndSupport
import com.normelio.app.crisp.data.cloud.LegalDocuments
import kotlinx.coroutines.flow.Flow

/**
 * The help-and-support and legal-document links from the realtime database; null while no app
 * container is there.
 */
interface CloudDataRepository {
    fun helpAndSupportFlow(): Flow<ApiResult<HelpAndSupport?>>?

    fun legalDocumentsFlow(): Flow<ApiResult<LegalDocuments?>>?
}
