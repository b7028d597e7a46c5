/*
 * Exposes help-and-support and legal-document flows by passing straight through to the container's
 * realtime database repository. Each method returns null when the container or that repository is
 * null.
 */
package app.remoteconfig

import app.apiresult.ApiResult
import com.normelio.app.crisp.data.AppContainer
import com.normelio.app.crisp.data.cloud.HelpAndSupport
import com.normelio.app.crisp.data.cloud.LegalDocuments
import domain.CloudDataRepository
import kotlinx.coroutines.flow.Flow

class FirebaseContentRepository(private val appContainer: AppContainer?) : CloudDataRepository{
    override fun helpAndSupportFlow(): Flow<ApiResult<HelpAndSupport?>>? {
        return appContainer?.firebaseRealtimeDbRepository?.getHelpAndSupportFlow()
    }

    override fun legalDocumentsFlow(): Flow<ApiResult<LegalDocuments?>>? {
        return appContainer?.firebaseRealtimeDbRepository?.getLegalDocumentsFlow()
    }

}
