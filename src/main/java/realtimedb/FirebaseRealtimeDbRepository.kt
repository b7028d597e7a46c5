package realtimedb

import app.apiresult.ApiResult
import cloud.rallafen.FirebaseRealtimeDataSource
import com.normelio.app.crisp.data.cloud.DataAndPrivacy
import com.normelio.app.crisp.data.cloud.DowntimeInformation
import com.normelio.app.crisp.data.cloud.HelpAndSupport
import com.normelio.app.crisp.data.cloud.IFirebaseRealtimeDataSource
import com.normelio.app.crisp.data.cloud.IFirebaseRealtimeDbRepository
import com.normelio.app.crisp.data.cloud.LegalDocuments
import com.normelio.app.crisp.data.cloud.MockFirebaseRealtimeDataSource
import kotlinx.coroutines.flow.Flow

/**
 * Reads the static help, downtime, legal, privacy and insurance information from the realtime
 * database, or from the mocked source while hasMockedDataSource is set. Each source is built on
 * first use and kept.
 */
class FirebaseRealtimeDbRepository(toMock: Boolean) : IFirebaseRealtimeDbRepository {

    override var hasMockedDataSource: Boolean = toMock

    private val mockedSource by lazy { MockFirebaseRealtimeDataSource() }
    private val realSource by lazy { FirebaseRealtimeDataSource() }

    private val dataSource: IFirebaseRealtimeDataSource
        get() = if (hasMockedDataSource) mockedSource else realSource

    // The static information has no rolling mocked states.
    override fun setRollingMockedStatesFlag(toRoll: Boolean) = Unit

    override fun getHelpAndSupportFlow(): Flow<ApiResult<HelpAndSupport?>> = dataSource.getHelpAndSupportFlow()

    override fun getDowntimeInfoFlow(): Flow<ApiResult<DowntimeInformation?>> = dataSource.getDowntimeInfoFlow()

    override fun getLegalDocumentsFlow(): Flow<ApiResult<LegalDocuments?>> = dataSource.getLegalDocumentsFlow()

    override fun getDataAndPrivacyFlow(): Flow<ApiResult<DataAndPrivacy?>> = dataSource.getDataAndPrivacyFlow()

    override fun getInsuranceLinksFlow(): Flow<ApiResult<HashMap<String, HashMap<String, String>>?>> =
        dataSource.getInsuranceLinksFlow()
}
