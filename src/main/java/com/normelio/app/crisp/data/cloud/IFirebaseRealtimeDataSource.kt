/*
 * Declares one flow for each remote configuration object, with every emission wrapped in an
 * ApiResult whose payload may be null; insurance links arrive as a map of string maps.
 */
package com.normelio.app.crisp.data.cloud

import app.apiresult.ApiResult
import kotlinx.coroutines.flow.Flow

interface IFirebaseRealtimeDataSource{
    fun getHelpAndSupportFlow(): Flow<ApiResult<HelpAndSupport?>>
    
    fun getDowntimeInfoFlow(): Flow<ApiResult<DowntimeInformation?>>
    
    fun getLegalDocumentsFlow(): Flow<ApiResult<LegalDocuments?>>
    
    fun getDataAndPrivacyFlow(): Flow<ApiResult<DataAndPrivacy?>>
    
    fun getInsuranceLinksFlow(): Flow<ApiResult<HashMap<String, HashMap<String, String>>?>>
}
