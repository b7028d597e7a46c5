/*
 * Passes calls straight through to JourneyCameraApi. Each method forwards its arguments unchanged
 * and returns the raw retrofit Response, with no mapping of errors.
 */
package eu.normelio.module.cevtconnectivity.journeycamera.api

import eu.normelio.model.connectivity.journeycamera.JourneyCameraFileInfoList
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Each call takes the full Authorization value ("Bearer …") and reads the provider's api anew.
 */
class JourneyCameraRetrofitCallsImpl {
    private val api: JourneyCameraApi
        get() = JourneyCameraApiProvider.api

    suspend fun getFileInfoList(token: String): Response<JourneyCameraFileInfoList> =
        api.getFileInfoList(token)

    /**
     * The body arrives streamed, so the caller owns the ResponseBody and must read and close it.
     */
    suspend fun download(token: String, fileName: String): Response<ResponseBody> =
        api.download(token, fileName)

    suspend fun deleteFile(token: String, fileName: String): Response<Unit> =
        api.deleteFile(token, fileName)
}
