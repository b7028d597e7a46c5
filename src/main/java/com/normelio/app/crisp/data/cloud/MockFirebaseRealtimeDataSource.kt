/*
 * Implements IFirebaseRealtimeDataSource with cold flows that each suspend for three seconds and
 * then emit exactly one ApiResult.Success built from fixed in-code values. The methods share no
 * state, none of them emits a failure result, and each flow completes after its single emission.
 */
package com.normelio.app.crisp.data.cloud

import app.apiresult.ApiResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class MockFirebaseRealtimeDataSource: IFirebaseRealtimeDataSource {
    override fun getDowntimeInfoFlow(): Flow<ApiResult<DowntimeInformation>> = flow {
        // Flow builders are cold, so this delay runs again on every collection and each collector
        // waits three seconds before receiving its value.
        delay(3000)
        emit(ApiResult.Success(DowntimeInformation()))
    }

    override fun getDataAndPrivacyFlow(): Flow<ApiResult.Success<DataAndPrivacy>> = flow {
        delay(3000)
        // Each URL map holds only a "default" key, so a lookup by any other key on these maps
        // returns null.
        emit(
            ApiResult.Success(
                DataAndPrivacy(
                    manageDataUrl = hashMapOf(
                        "default" to "https://www.carbrand.example/nl-be/my-pages/data-privacy#app"
                    ),
                    communicationPreferencesUrl = hashMapOf(
                        "default" to "https://www.carbrand.example/nl-be/my-pages/settings#app"
                    )
                )
            )
        )
    }

    override fun getHelpAndSupportFlow(): Flow<ApiResult.Success<HelpAndSupport>> = flow {
        delay(3000)
        emit(
            ApiResult.Success(
                HelpAndSupport(
                    carGuideUrl = hashMapOf(
                        "default" to "https://www.carbrand.example/en/help/car-guide#app"
                    ),
                    carSharingUrl = hashMapOf(
                        "default" to "https://docs.example/onboarding/#/userinfo/en/borrow-a-car/list"
                    ),
                    testDriveUrl = hashMapOf(
                        "default" to "https://www.carbrand.example/en/testdrive#app"
                    )
                )
            )
        )
    }

    override fun getLegalDocumentsFlow(): Flow<ApiResult.Success<LegalDocuments>> = flow {
        delay(3000)
        emit(
            ApiResult.Success(
                LegalDocuments()
            )
        )
    }

    /**
     * The outer map is empty, so collectors receive a success with no insurance entries rather
     * than an error.
     */
    override fun getInsuranceLinksFlow(): Flow<ApiResult<HashMap<String, HashMap<String, String>>>> = flow {
        delay(3000)
        emit(
            ApiResult.Success(
                hashMapOf()
            )
        )
    }
}
